/*
 * Debug screen that dumps the view model's global variables as pretty-printed JSON and sends a
 * free GET request to show the raw answer. onViewCreated turns loading on until the first delivery
 * from the observed live data. testRefresh clears the dump and calls refreshAll, so the same
 * observer later redraws it and turns loading off. testApiButton sends the typed path through
 * rawGet and writes either the response or the error text into resultTextView.
 */
package com.pelbedex.flexyandroid;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.ui.MyEditText;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;

/**
 * Debug screen: reloads the global variables and shows what was loaded, and sends a typed request
 * to the server to show its answer.
 */
public class TestApiFragment extends CustomFragment {
    private static final String LOGTAG = TestApiFragment.class.getSimpleName();

    TextView resultTextView;
    MyEditText inputTextView;
    TextView infoTextView;

    View rootView;
    MainActivityViewModel mainActivityViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.test_api_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is not the
        // instance an activity holds.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading stays on until the observer below fires, and the observer turns it off after
        // each delivery.
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        // Serializes the whole GlobalVariables object with Gson, indented for reading.
        infoTextView.setText(new GsonBuilder().setPrettyPrinting().create().toJson(globalVariables));
    }

    public void testRefresh() {
        toggleIsLoading(true);
        // Cleared first so a stale dump is not mistaken for the refreshed one while the request
        // runs.
        infoTextView.setText("");
        mainActivityViewModel.getGlobalVariablesLiveData().refreshAll();
    }

    public void testApiButton() {
        toggleIsLoading(true);
        resultTextView.setText("");
        // The input field's string form is sent through rawGet, and the result shows whatever JSON
        // the server returns.
        new ApiResponse<JsonElement>(true).customCall(ApiResponse.getApi().rawGet(inputTextView + ""), new CustomFragmentApiInterface<JsonElement>() {
            @Override
            public void onSuccess(JsonElement response) {
                LogMe.i(LOGTAG, "Response = " + response);
                resultTextView.setText(response.toString());
                toggleIsLoading(false);
            }

            @Override
            public void onFailure(String error, String response) {
                // super.onFailure runs the base handling before the error and raw response text
                // are shown.
                super.onFailure(error, response);
                resultTextView.setText(error + "\n" + response);
            }
        });
    }
}
