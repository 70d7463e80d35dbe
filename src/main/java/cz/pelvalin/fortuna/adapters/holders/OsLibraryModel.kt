package cz.pelvalin.fortuna.adapters.holders

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.OsLibrary

import com.airbnb.epoxy.EpoxyModelWithHolder
abstract class OsLibraryModel(
        val onItemClick: (OsLibrary) -> Unit,
        val onItemLicenseClick: (OsLibrary) -> Unit) : EpoxyModelWithHolder<OsLibraryModel.OsLibraryHolder>() {

    lateinit var item: OsLibrary

    override fun bind(holder: OsLibraryHolder) {
        this.bindHolder(holder)
    }
    
    class OsLibraryHolder : KotlinHolder() {
        val name by bindView<TextView>(R.id.textView_name)
        val copyright by bindView<TextView>(R.id.textView_copyright)
        val license by bindView<TextView>(R.id.textView_license)
    }

    open fun bindHolder(holder : OsLibraryHolder) {
        with(holder) {
            this.name.text = item.name
            this.copyright.text = item.copyright
            val copyrigthNotEmpty = !item.copyright.isNullOrBlank()
            this.copyright.isVisible = copyrigthNotEmpty
            this.license.text = item.license
            // The license view has its own click listener, so it takes the tap and the row's
            // listener does not fire.
            this.license.setOnClickListener { onLicenseClicked(this@OsLibraryModel, it) }
            view.setOnClickListener { onItemClicked(this@OsLibraryModel, it) }
        }
    }

    private fun onLicenseClicked(model: OsLibraryModel, view : View) {
        model.onItemLicenseClick(model.item)
    }

    private fun onItemClicked(model: OsLibraryModel, view : View) {
        model.onItemClick(model.item)
    }
}
