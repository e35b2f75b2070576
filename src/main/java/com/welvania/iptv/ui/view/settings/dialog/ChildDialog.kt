/*
 * Shows the child_dialog layout as a dialog styled with DialogTheme, inflating it through data
 * binding and keeping the binding for the fragment's lifetime; nothing is wired up once the view
 * exists.
 */
package com.welvania.iptv.ui.view.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.rednetapp.zeentv.R
import com.welvania.iptv.databinding.ChildDialogBinding

class ChildDialog : DialogFragment() {
    private lateinit var binding: ChildDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root must come from a data-binding layout, otherwise bind returns null and
        // the non-null assertion throws.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.child_dialog, container, false))!!

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style has to be set before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

}
