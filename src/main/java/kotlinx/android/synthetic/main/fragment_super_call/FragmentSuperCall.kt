// The views of layout fragment_super_call as Kotlin Android Extensions would declare them (the
// plugin does not run under Maven).
package kotlinx.android.synthetic.main.fragment_super_call

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrotro.callmodule.R
import com.lanrotro.callmodule.widget.CallPanelView
import com.sunfusheng.marqueeview.MarqueeView

/**
 * Same name as the fragment_index property but in another package, with callmodule's R; each
 * screen must import its own.
 */
val Fragment.v_marquee: MarqueeView get() = requireView().findViewById(R.id.v_marquee)
val Fragment.view_call_panel: CallPanelView get() = requireView().findViewById(R.id.view_call_panel)
/**
 * Every read goes through requireView, so these may be used only while the fragment's view exists.
 */
val Fragment.iv_help: ImageView get() = requireView().findViewById(R.id.iv_help)
val Fragment.iv_get_call_time: ImageView get() = requireView().findViewById(R.id.iv_get_call_time)
val Fragment.iv_draw_card: ImageView get() = requireView().findViewById(R.id.iv_draw_card)
val Fragment.tv_left_time: TextView get() = requireView().findViewById(R.id.tv_left_time)
