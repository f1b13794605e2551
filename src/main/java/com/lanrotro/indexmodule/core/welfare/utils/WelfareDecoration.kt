package com.lanrotro.indexmodule.core.welfare.utils

import com.lanrotro.basicmodule.utils.decoration.ItemDecoration

/**
 * The same space in pixels on every side of each welfare good.
 */
class WelfareDecoration(space: Int) : ItemDecoration(space, space, space, space)
