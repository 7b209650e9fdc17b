/*
 * Hosts one fragment chosen at run time: the intent's "path" extra is resolved through ARouter,
 * and the activity finishes at once when that extra is blank or the route yields no BaseFragment.
 */
package com.melnerex.universal.module

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.universal.R
import com.melnerex.universal.base.BaseActivity
import com.melnerex.universal.base.BaseFragment
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/business/common/container")
class ContainerActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var path:String? = intent.getStringExtra("path")
        if (path == null || path.isNullOrBlank()){
            finish()
            return
        }
        setContentView(R.layout.activity_container)
        val navigation = ARouter.getInstance().build(path).navigation() as? BaseFragment
        if (navigation == null){
            finish()
            return
        }
        // The fragment receives the whole intent extras, so callers pass its arguments alongside
        // "path".
        navigation.arguments = this.intent.extras
        loadRootFragment(R.id.container, navigation as ISupportFragment)
    }
}
