// What the kotlin-android-extensions plugin generates for layout fragment_index (the plugin does
// not load under Maven): the views the importing code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_index

import androidx.fragment.app.Fragment
import com.lanrotro.indexmodule.R
import com.sunfusheng.marqueeview.MarqueeView

val Fragment.v_marquee: MarqueeView get() = requireView().findViewById(R.id.v_marquee)
