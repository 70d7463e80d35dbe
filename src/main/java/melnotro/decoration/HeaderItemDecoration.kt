package melnotro.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the header row of the section at the top of the list over the rows scrolled under it; the
 * next header pushes it up as it arrives. Which rows are headers is the provider's answer; without
 * a provider nothing is drawn.
 */
class HeaderItemDecoration(private val headerProvider: HeaderProvider?) : RecyclerView.ItemDecoration() {

    interface HeaderProvider {
        fun isHeader(position: Int): Boolean
    }

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val provider = headerProvider ?: return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val position = (topPosition downTo 0).firstOrNull { provider.isHeader(it) } ?: return
        val header = headerView(parent, position) ?: return
        // The first header row below the pinned one pushes it up once they touch.
        val next = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            val childPosition = parent.getChildAdapterPosition(it)
            childPosition > position && provider.isHeader(childPosition) && it.top < header.height
        }
        val offset = next?.let { (it.top - header.height).toFloat() } ?: 0f
        c.save()
        c.translate(0f, offset)
        header.draw(c)
        c.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerView(parent: RecyclerView, position: Int): View? {
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        val viewType = adapter.getItemViewType(position)
        val holder = headerHolder?.takeIf { it.itemViewType == viewType }
            ?: adapter.createViewHolder(parent, viewType).also {
                headerHolder = it
                headerPosition = RecyclerView.NO_POSITION
            }
        if (headerPosition != position) {
            adapter.bindViewHolder(holder, position)
            headerPosition = position
        }
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
