/*
 * Stops the fragment's info bar countdown when the view is clicked.
 */
package app.tv.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

public final class InfoBarTimerCancelListener implements View.OnClickListener {

    public final TvFragment fragment;

    public InfoBarTimerCancelListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;


        CountDownTimer countDownTimer = tvFragment.infoBarTimer;

        // cancel() only stops the timer, leaving the info bar as it is; a null infoBarTimer throws
        // here.
        countDownTimer.cancel();
    }
}
