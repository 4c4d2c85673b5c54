/*
 * Click handler that starts the Rv_rewarded_video activity using the manager's Context;
 * RewardedTimeManager.showStatus attaches it to the status card when the video link is shown.
 */
package app.rewarded.ui;

import android.content.Intent;
import android.view.View;

import com.renrebex.imsuarts.rewarded_video.activities.Rv_rewarded_video;

public class RewardedVideoClickListener implements View.OnClickListener {

    public final RewardedTimeManager manager;

    public RewardedVideoClickListener(RewardedTimeManager rewardedTimeManager) {
        manager = rewardedTimeManager;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(manager.context, Rv_rewarded_video.class);
        manager.context.startActivity(intent);
    }
}
