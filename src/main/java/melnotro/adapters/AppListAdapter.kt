/*
 * Supplies an adapter-backed list with one row per entry of apps, showing that entry's icon and
 * label, both loaded through the context's PackageManager. getView reuses the recycled row when
 * one is passed and inflates item_bottom_sheet only when it is not.
 */
package melnotro.adapters

import android.content.Context
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import cz.pelvalin.fortuna.cz.R

/**
 * The list is typed List<*>, so getCount and getItem accept any elements, but getView requires
 * each one to be a ResolveInfo.
 */
class AppListAdapter(
    private val context: Context,
    private val apps: List<*>
) : BaseAdapter()
{
    override fun getCount(): Int {
        return apps.size
    }

    override fun getItem(position: Int): Any? {
        return apps[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet, parent, false)
        // Any element that is not a ResolveInfo makes this cast throw ClassCastException when its
        // row is drawn.
        val resolveInfo = getItem(position) as ResolveInfo
        val imageView: ImageView = view.findViewById(R.id.imageView_icon)
        imageView.setImageDrawable(resolveInfo.loadIcon(context.packageManager))
        val textView: TextView = view.findViewById(R.id.textView_name)
        textView.text = resolveInfo.loadLabel(context.packageManager)
        return view
    }
}
