/*
 * Holds the main screen's state: public fields that other code fills (categories, VAT, info
 * collections) and LiveData sources taken from the app-wide ApiRepository. The global-variables
 * and human-resources LiveData are created on first request and then cached, so every observer of
 * this ViewModel shares one source. The constructor requests the global variables at once, so
 * their load starts as soon as the ViewModel exists. Future bookings and customer posts are asked
 * from the repository again on each call. The connection-on-top flag is a local LiveData that
 * emits its stored value once, on its first activation.
 */
package com.pelbedex.flexyandroid.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.pelbedex.flexyandroid.api.ApiRepository;
import com.pelbedex.flexyandroid.model.AppInfoCollection;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.model.CustomerPost;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.model.Vat;
import com.pelbedex.flexyandroid.util.MyApp;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivityViewModel extends ViewModel {

    public Category rootProductCategory;
    public Category rootCategory;
    public Category rootLoyaltyCardsCategory;
    public Vat vats;

    public AppInfoCollection appInfo;
    public AppInfoCollection websiteInfo;
    public AppInfoCollection giftInfo;

    private ApiRepository.HumanResourceLiveData humanResourceLiveData;

    private ApiRepository.GlobalVariablesLiveData globalVariablesLiveData;
    private LiveData<Boolean> isConnectionOnTopLiveData;

    public MainActivityViewModel() {
        getGlobalVariablesLiveData();
    }

    public ApiRepository.GlobalVariablesLiveData getGlobalVariablesLiveData() {
        if(globalVariablesLiveData == null) {
            globalVariablesLiveData = MyApp.getApiRepository().getGlobalVariables();
        }
        return globalVariablesLiveData;
    }

    /**
     * The services list is only used on the first call; later calls return the cached LiveData and
     * ignore the argument, so refreshHumanResources is the way to change the filter afterwards.
     */
    public ApiRepository.HumanResourceLiveData getHumanResources(List<Service> parentServices) {
        if(humanResourceLiveData == null) {
            humanResourceLiveData = MyApp.getApiRepository().getHumanResources(parentServices);
        }
        return humanResourceLiveData;
    }

    /**
     * A refresh before getHumanResources has created the LiveData is dropped, not turned into a
     * new load.
     */
    public void refreshHumanResources(List<Service> parentServices) {
        if(humanResourceLiveData == null) {
            return;
        }
        humanResourceLiveData.refreshServicesFilter(parentServices);
    }

    public ApiRepository.FutureBookingLiveData getFutureBookingsLiveData() {
        return MyApp.getApiRepository().getFutureBookingsLiveData();
    }

    /**
     * Adds a setter to LiveData<Boolean>; since the getter returns plain LiveData<Boolean>,
     * callers must cast to this type to set the flag.
     */
    public abstract static class IsConnectionOnTopLiveData extends LiveData<Boolean> {
        public abstract void setIsConnectionOnTopLiveData(boolean enable);
    }

    public LiveData<Boolean> getIsConnectionOnTopLiveData() {
        if (isConnectionOnTopLiveData == null) {
            isConnectionOnTopLiveData = new IsConnectionOnTopLiveData() {
                // Guards onActive so the flag is posted only on the first activation; later
                // activations, such as an observer coming back, post nothing.
                AtomicBoolean started = new AtomicBoolean(false);
                private boolean isConnectionOnTop;

                @Override
                public void setIsConnectionOnTopLiveData(boolean enable) {
                    // Only stores the flag and does not notify observers by itself; the stored
                    // value is published by the first onActive.
                    isConnectionOnTop = enable;
                }

                @Override
                protected void onActive() {
                    super.onActive();
                    if (started.compareAndSet(false, true)) {
                        // postValue hands the value over asynchronously, so observers see it
                        // shortly after activation rather than during this call.
                        postValue(isConnectionOnTop);
                    }
                }
            };
        }

        return isConnectionOnTopLiveData;
    }

    public LiveData<List<CustomerPost>> getCustomerPostLiveData() {
        return MyApp.getApiRepository().getCustomerPostLiveData();
    }
}
