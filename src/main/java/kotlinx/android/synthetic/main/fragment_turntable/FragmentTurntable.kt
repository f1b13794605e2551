// The views of layout fragment_turntable as Kotlin Android Extensions would declare them
// (the plugin does not run under Maven). Like the plugin's, they are
// null once the fragment's view is gone.
package kotlinx.android.synthetic.main.fragment_turntable

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.widget.TitleNavigationbar
import com.lanrotro.treasuremodule.widget.TurntablePanelView
import java.util.Optional

/**
 * view is null before onCreateView and after onDestroyView, so find returns null then instead of
 * throwing.
 */
private fun <T : View> Fragment.find(id: Int) = Optional.ofNullable<T>(view?.findViewById<T>(id)).orElse(null)

/**
 * These types are inferred from a platform call, so the compiler forces no null check; callers
 * must check for null once the view may be gone.
 */
val Fragment.title_bar get() = find<TitleNavigationbar>(R.id.title_bar)
val Fragment.tv_time get() = find<TextView>(R.id.tv_time)
val Fragment.tv_luck_draw get() = find<TextView>(R.id.tv_luck_draw)
val Fragment.tv_add_time get() = find<TextView>(R.id.tv_add_time)
val Fragment.v_turntable_panel get() = find<TurntablePanelView>(R.id.v_turntable_panel)
