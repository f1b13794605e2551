/*
 * Shows the clock-in skin dialog and the sign-in dialog as non-cancelable dialog fragments. Each
 * method wires in the caller's listener before adding the dialog through a fragment transaction.
 */
package com.lanrotro.indexmodule.core.util;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog;
import com.lanrotro.indexmodule.core.dialog.ClockInChangeSkinDialog;

public class DialogUtil {

    public static void showClockInChangeSkinDialog(FragmentManager fragmentManager, ClockInChangeSkinDialog.LeaveCallBack leaveCallBack) {
        // A null manager makes the call a silent no-op.
        if (fragmentManager == null) {
            return;
        }
        ClockInChangeSkinDialog changeSkinDialog = new ClockInChangeSkinDialog();
        // Back press and outside taps do not dismiss the dialog.
        changeSkinDialog.setCancelable(false);
        changeSkinDialog.setLeaveCallBack(leaveCallBack);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(changeSkinDialog, "");
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost that the dialog may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showSignInDialog(FragmentManager fragmentManager, SignInDialog.OnListener onListener) {
        SignInDialog signInDialog = new SignInDialog();
        signInDialog.setCancelable(false);
        signInDialog.setOnListener(onListener);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(signInDialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

}
