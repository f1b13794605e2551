/*
 * Custom panel that lays six icons out on a circle around the panel image using ConstraintLayout
 * circle constraints, and plays a two-stage animation on them. After the first layout pass, the
 * radius is set to half the panel width and each icon's starting angle is stored in its view tag.
 * Every later rotation and restore reads that tag, so it must be set before startCall runs.
 * startCall spins the icons two full turns, snaps them back, then pulls them into the centre by
 * shrinking the radius to zero. When the shrink ends, the call flag clears, onReward fires, and a
 * second later the icons return to their saved places.
 */
package com.lanrotro.callmodule.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.basicmodule.base.widget.BaseCustomView
import com.lanrotro.callmodule.R

class CallPanelView(context: Context, attributeSet: AttributeSet): BaseCustomView(context, attributeSet) {

    /**
     * True from the start of the spin until the shrink ends. startCall ignores requests while it
     * is set, and the layout listener skips re-saving angles.
     */
    private var isCalling = false

    private var isNormalCall = true

    /**
     * Read from the callType attribute, defaulting to 0, and replaced by setCallType.
     */
    private var mCallType = 0

    private var mCallListener: CallListener? = null

    override fun getLayoutId(): Int = R.layout.view_call_panel

    /**
     * Half the panel image width in pixels. It is the full radius the icons sit at and the start
     * value of the shrink, and it stays 0 until the first layout pass.
     */
    private var mRadius = 0

    init {
        // The typed array is recycled right after the one read, so it goes back to the pool.
        context.obtainStyledAttributes(attributeSet, R.styleable.CallPanelView, 0, 0).apply {
            mCallType = getInt(R.styleable.CallPanelView_callType, 0)
            recycle()
        }

        initView()
    }

    private fun initView() {
        // Example: callType 0 is a normal call and leaves all seven images unselected; 1 or any
        // other value marks the panel and all six icons selected.
        isNormalCall = mCallType == 0

        findViewById<ImageView>(R.id.iv_panel).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_1).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_2).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_3).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_4).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_5).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_6).isSelected = !isNormalCall

        // Width is 0 before layout, so the radius and angles are read on the first layout pass;
        // the listener removes itself, so it runs once per initView call.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Example: a panel 600 px wide gives 300, and integer division makes 601 px give
                // 300 too.
                mRadius = findViewById<ImageView>(R.id.iv_panel).width / 2
                // Re-reads each icon's current circleAngle as its base; while a call spins the
                // icons, the bases saved before it stay.
                if (!isCalling) saveIconAngles()
            }
        })
    }

    /**
     * Re-applies the selection state and queues another one-shot layout listener, so the radius,
     * and the angle bases when idle, are re-read on the next layout.
     */
    fun setCallType(callType: Int) {
        mCallType = callType
        initView()
    }

    fun setCallback(callListener: CallListener) {
        mCallListener = callListener
    }

    fun isCalling() = isCalling

    /**
     * Resetting first means a new call starts from the saved positions even when the delayed
     * restore from the previous call has not run yet and the icons are still collapsed.
     */
    fun startCall() {
        if (isCalling()) return
        restoreIconLayouts()
        startRotation()
    }

    // Puts every icon back at the angle saved in its tag and at the full panel radius.
    fun restoreIconLayouts() {
        findViewById<ImageView>(R.id.iv_icon_1).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The tag must already hold a Float from saveIconAngles; the lookup resolves on
                // the icon itself, which carries this id.
                circleAngle = findViewById<ImageView>(R.id.iv_icon_1).tag as Float
                circleRadius = mRadius
                // Assigning the params back is what makes the view take the change and request a
                // new layout; the same holds in every block below.
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_2).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = findViewById<ImageView>(R.id.iv_icon_2).tag as Float
                circleRadius = mRadius
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_3).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = findViewById<ImageView>(R.id.iv_icon_3).tag as Float
                circleRadius = mRadius
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_4).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = findViewById<ImageView>(R.id.iv_icon_4).tag as Float
                circleRadius = mRadius
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_5).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = findViewById<ImageView>(R.id.iv_icon_5).tag as Float
                circleRadius = mRadius
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_6).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = findViewById<ImageView>(R.id.iv_icon_6).tag as Float
                circleRadius = mRadius
                layoutParams = this
            }
        }


    }

    // Applies the panel radius and remembers each icon's initial angle in its tag.
    fun saveIconAngles() {
        findViewById<ImageView>(R.id.iv_icon_1).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
                // tag belongs to the ImageView here, not the params, so the angle is stored on the
                // view.
                tag = circleAngle
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_2).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
                tag = circleAngle
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_3).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
                tag = circleAngle
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_4).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
                tag = circleAngle
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_5).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
                tag = circleAngle
                layoutParams = this
            }
        }

        findViewById<ImageView>(R.id.iv_icon_6).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
                tag = circleAngle
                layoutParams = this
            }
        }
    }


    /**
     * Changes only the distance from the centre and leaves the angles alone; the shrink animation
     * calls it on each frame.
     */
    private fun setIconRadius(radius: Int) {
        findViewById<ImageView>(R.id.iv_icon_1).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_2).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_3).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_4).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_5).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_6).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
                layoutParams = this
            }
        }
    }


    private fun rotateIcons(angle: Float) {
        findViewById<ImageView>(R.id.iv_icon_1).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The offset is always added to the saved base, never to the current angle, so
                // frames don't pile up. Example: base 300 with offset 450 gives 750, and 750 % 360
                // is 30.
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_1).tag as Float) + angle
                circleAngle %= 360f
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_2).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_2).tag as Float) + angle
                circleAngle %= 360f
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_3).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_3).tag as Float) + angle
                circleAngle %= 360f
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_4).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_4).tag as Float) + angle
                circleAngle %= 360f
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_5).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_5).tag as Float) + angle
                circleAngle %= 360f
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_icon_6).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_6).tag as Float) + angle
                circleAngle %= 360f
                layoutParams = this
            }
        }
    }

    fun startRotation() {
        // Two full turns over 4 s at a steady 180 degrees per second; each frame passes the total
        // offset, from 0 to 720, to rotateIcons.
        val animator = ValueAnimator.ofFloat(0f, 720f).apply {
            duration = 4000
            interpolator = LinearInterpolator()
            addUpdateListener { rotateIcons(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isCalling = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Setting the exact saved angles and full radius here gives the shrink a known
                    // starting layout.
                    restoreIconLayouts()
                    startShrink()
                }
            })
        }
        animator.start()
    }

    fun startShrink() {
        // Over 1.5 s, with the animator's default easing, the radius runs from its full value down
        // to 0, pulling every icon into the panel centre while the angles stay at their bases.
        val animator = ValueAnimator.ofInt(mRadius, 0).apply {
            duration = 1500
            addUpdateListener { setIconRadius(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Because the flag is cleared before onReward, a startCall made from inside
                    // the callback is not ignored.
                    isCalling = false
                    if (mCallListener != null) mCallListener!!.onReward()
                    // The icons stay collapsed at the centre for one second, then return to their
                    // saved angles and full radius.
                    postDelayed({ restoreIconLayouts() }, 1000)
                }
            })
        }
        animator.start()
    }

    /**
     * onReward runs once for each call that reaches the end of its shrink animation.
     */
    interface CallListener {
        fun onReward()
    }
}
