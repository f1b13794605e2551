// The views of layout activity_main as Kotlin Android Extensions would declare them (the plugin
// does not run under Maven).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanrotro.core.R

/**
 * Each read calls findViewById again, with no caching. Because the getter's type is non-null,
 * reading before setContentView or without the view throws rather than returning null.
 */
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.view_pager: ViewPager2 get() = findViewById(R.id.view_pager)
/**
 * The icons, arrows and labels are numbered 1 to 4 as separate properties, so choosing one by
 * index needs a when or a list built by the caller.
 */
val Activity.iv_tab_1: ImageView get() = findViewById(R.id.iv_tab_1)
val Activity.iv_tab_2: ImageView get() = findViewById(R.id.iv_tab_2)
val Activity.iv_tab_3: ImageView get() = findViewById(R.id.iv_tab_3)
val Activity.iv_tab_4: ImageView get() = findViewById(R.id.iv_tab_4)
val Activity.iv_tab_arrow_1: ImageView get() = findViewById(R.id.iv_tab_arrow_1)
val Activity.iv_tab_arrow_2: ImageView get() = findViewById(R.id.iv_tab_arrow_2)
val Activity.iv_tab_arrow_3: ImageView get() = findViewById(R.id.iv_tab_arrow_3)
val Activity.iv_tab_arrow_4: ImageView get() = findViewById(R.id.iv_tab_arrow_4)
val Activity.tv_tab_1: TextView get() = findViewById(R.id.tv_tab_1)
val Activity.tv_tab_2: TextView get() = findViewById(R.id.tv_tab_2)
val Activity.tv_tab_3: TextView get() = findViewById(R.id.tv_tab_3)
val Activity.tv_tab_4: TextView get() = findViewById(R.id.tv_tab_4)
/**
 * view_guide and view_guide_card are typed as plain View, so anything beyond View methods needs a
 * cast.
 */
val Activity.view_guide: View get() = findViewById(R.id.view_guide)
val Activity.view_guide_card: View get() = findViewById(R.id.view_guide_card)
/**
 * The declared type must match the view in the layout, or the read fails with a
 * ClassCastException.
 */
val Activity.cl_my_card_bag: ConstraintLayout get() = findViewById(R.id.cl_my_card_bag)
val Activity.tv_your_card_image: TextView get() = findViewById(R.id.tv_your_card_image)
val Activity.iv_arrow_card: ImageView get() = findViewById(R.id.iv_arrow_card)
