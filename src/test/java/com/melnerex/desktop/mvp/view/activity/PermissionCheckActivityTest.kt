package com.melnerex.desktop.mvp.view.activity

import android.Manifest
import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun firstLaunchWithAnEmptyStoreLoadsTheSettingsHomeReads() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(PermissionCheckActivity::class.java).setup().get()
        TestServer.idleUntil { shadowOf(app).peekNextStartedActivity() != null || splash.isFinishing }
        assertNotNull(GlobalSettingStore.cachedSetting)
        assertNotNull(UserManager.appGlobalSetting)
    }
}
