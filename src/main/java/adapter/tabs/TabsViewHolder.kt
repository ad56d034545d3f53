package adapter.tabs

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/** Holds the search's tab row. */
class TabsViewHolder(val tabLayout: TabLayout) : RecyclerView.ViewHolder(tabLayout)
