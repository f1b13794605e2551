// The views of layout activity_turntable as Kotlin Android Extensions would declare them (the
// plugin does not run under Maven).
package kotlinx.android.synthetic.main.activity_turntable

import android.app.Activity
import android.widget.TextView
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.widget.TitleNavigationbar
import com.lanrotro.treasuremodule.widget.TurntablePanelView

/**
 * Looked up on every read; the non-null type means a read before setContentView throws.
 */
val Activity.title_bar: TitleNavigationbar get() = findViewById(R.id.title_bar)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.tv_luck_draw: TextView get() = findViewById(R.id.tv_luck_draw)
val Activity.tv_add_time: TextView get() = findViewById(R.id.tv_add_time)
/**
 * The inferred cast to TurntablePanelView fails with a ClassCastException if the layout holds
 * another view class under this id.
 */
val Activity.v_turntable_panel: TurntablePanelView get() = findViewById(R.id.v_turntable_panel)
