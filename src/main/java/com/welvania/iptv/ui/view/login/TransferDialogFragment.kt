/*
 * Sends the typed code to LoginVM.requestAccessInfo and collects each emitted result into
 * loginVM.accessInfo. An observer of that LiveData shows the username or the error message. On
 * success it also stores the JSON-encoded adult PIN under "adult_pin" in the app's preferences. A
 * TransferBackCallback registered on the dialog's own dispatcher gets back presses while the
 * dialog is showing.
 */
package com.welvania.iptv.ui.view.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.nav.TransferBackCallback
import com.rednetapp.zeentv.R
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.splash.LoginVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/** Asks the back end for the access that an access code gives; its back callback counts the presses on settings. */
@AndroidEntryPoint(DialogFragment::class)
class TransferDialogFragment : Hilt_TransferDialogFragment() {

    /**
     * Starts at 0 with each new instance and is not saved when the fragment is recreated.
     */
    var backPressCount = 0

    private val loginVM: LoginVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_transfer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog's window gets the back presses while it is up.
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner, TransferBackCallback(this))
        val result = view.findViewById<TextView>(R.id.tvResult)
        view.findViewById<Button>(R.id.btnSend).setOnClickListener {
            lifecycleScope.launch {
                // The code is read at click time. Each click launches a new collection in the
                // fragment's lifecycleScope, so two quick clicks run two requests.
                loginVM.requestAccessInfo(view.findViewById<EditText>(R.id.etCode).text.toString())
                    .collect { loginVM.accessInfo.value = it }
            }
        }
        loginVM.accessInfo.observe(viewLifecycleOwner) {
            // data is read only when the status is SUCCESS, where it is taken as non-null. Any
            // other status shows the message.
            result.text = if (it.status == Status.SUCCESS) it.data!!.username else it.message
            // The account's PIN guards the child lock in settings.
            if (it.status == Status.SUCCESS) requireContext().getPrefs().edit().putString("adult_pin", json.encodeToString(it.data!!.adultPin)).apply()
        }
    }
}
