package navigation

import android.view.MenuItem
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import net.priletro.assistant.MainActivity

/**
 * The drawer's item listener: opens the screen of the tapped item and closes the drawer. The
 * switch items carry their own action views, so a tap on their row opens nothing.
 */
class NavigationListener(private val activity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.actionView !is androidx.appcompat.widget.SwitchCompat) {
            activity.displayView(item.itemId, activity.getDefaultTitle(), null)
        }
        activity.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }
}
