/*
 * Builds row views for a list of languages and binds only each entry's name into the row. Rows are
 * recycled through the binding kept in the root view's tag, and the row at the inherited
 * selectedPosition is drawn with the selected background.
 */
package app.oblerel.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.oblerel.Languages

import androidx.core.content.ContextCompat

import app.base.BaseListAdapter
import app.databinding.VodLanguageBinding

class VodLanguageAdapter @JvmOverloads constructor(
    private val context: Context,
    datum: List<Languages>
) :
    BaseListAdapter<Languages>(context, datum) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val binding = if (convertView == null) {
            val newBinding = DataBindingUtil.inflate<VodLanguageBinding>(
                LayoutInflater.from(context),
                R.layout.item_vod_language_4myfilms,
                parent,
                false
            )
            // Later calls that pass this view as convertView read the binding back from the tag.
            newBinding.root.tag = newBinding
            newBinding
        } else {
            convertView.tag as VodLanguageBinding
        }

        val currentLanguage = items.get(position).name

        binding.setLanguage(currentLanguage)

        // Both branches assign a drawable, so a reused row never keeps a stale highlight. For
        // example, with selectedPosition 2 only row 2 shows the selected background.
        binding.languageContainer.background = if (selectedPosition == position) ContextCompat.getDrawable(context, R.drawable.tv_language_button_selected)
        else ContextCompat.getDrawable(context, R.drawable.tv_language_selector)

        return binding.root
    }
}
