/*
 * Binds SplashScreenActivity's launch image, retry button and error text into its fields and
 * routes retry clicks to startDownload; unbind reverses both. Lookups search under the given root
 * view and fail with the quoted description when a view is missing or has the wrong type. Only the
 * retry view gets a listener, so it is the one view kept here for unbind to detach.
 */
package com.pelbedex.flexyandroid;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.ui.MyButton;
import com.pelbedex.flexyandroid.ui.MyTextView;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    private SplashScreenActivity target;
    private View view2131362679;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashScreenActivity_ViewBinding(final SplashScreenActivity target, View source) {
        this.target = target;

        target.launchImageView = Utils.findRequiredViewAsType(source, R.id.splashscreen_launch_image_view, "field 'launchImageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.splashscreen_retry_button, "field 'retryButton' and method 'startDownload'");
        // The retry view is cast to MyButton to match the field type; the same view also receives
        // the click listener below.
        target.retryButton = Utils.castView(view, R.id.splashscreen_retry_button, "field 'retryButton'", MyButton.class);
        view2131362679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startDownload();
            }
        });
        target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.splashscreen_error_message, "field 'errorMessageTextView'", MyTextView.class);
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = this.target;
        // Throws on a second unbind; target is cleared before the activity's fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.launchImageView = null;
        target.retryButton = null;
        target.errorMessageTextView = null;

        view2131362679.setOnClickListener(null);
        view2131362679 = null;
    }
}
