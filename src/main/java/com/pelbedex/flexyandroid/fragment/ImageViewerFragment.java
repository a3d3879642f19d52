/*
 * Loads the image named by the EXTRA_IMAGE argument into this fragment's root view, which the cast
 * requires to be an ImageView itself. Loading waits for onViewCreated, so the view exists by then.
 */
package com.pelbedex.flexyandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.ImageKit;

/**
 * Full screen image at the URL given under "EXTRA_IMAGE".
 */
public class ImageViewerFragment extends CustomFragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.image_viewer_fragment, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view received here is the one onCreateView returned, so the layout's root element
        // must be the ImageView.
        ImageKit.showImage(getArguments().getString("EXTRA_IMAGE"), getActivity(), (ImageView) view, 1, false);
    }
}
