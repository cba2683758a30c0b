package com.talvavia.ui.widget

import android.content.Context
import android.view.View

/**
 * @Description 字母快捷导航
 */
class LitterSideBar(context: Context) : View(context) {

}
