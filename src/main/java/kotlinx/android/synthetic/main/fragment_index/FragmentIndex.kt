// The views of layout fragment_index as Kotlin Android Extensions would declare them (the plugin
// does not run under Maven).
package kotlinx.android.synthetic.main.fragment_index

import androidx.fragment.app.Fragment
import com.lanrotro.indexmodule.R
import com.sunfusheng.marqueeview.MarqueeView

/**
 * requireView throws IllegalStateException when the fragment has no view, such as before
 * onCreateView returns or after onDestroyView.
 */
val Fragment.v_marquee: MarqueeView get() = requireView().findViewById(R.id.v_marquee)
