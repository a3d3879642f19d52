/*
 * Wraps server calls in LiveData holders that screens observe. The global-variables holder is
 * created and loaded on first request, then reused. It loads the global variables, then the
 * customer when signed in, and publishes both in one value. The other getters build a fresh holder
 * and start its request on every call. List holders publish the server's list, or an empty list on
 * failure.
 */
package com.pelbedex.flexyandroid.api;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.model.Customer;
import com.pelbedex.flexyandroid.model.CustomerPost;
import com.pelbedex.flexyandroid.model.HumanResource;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The server's data as LiveData. The global variables are loaded once for the whole app.
 */
public class ApiRepository {
    private static final String LOGTAG = ApiRepository.class.getSimpleName();

    private GlobalVariablesLiveData globalVariablesLiveData;

    public GlobalVariablesLiveData getGlobalVariables() {
        // Only the first call creates and loads the holder; later calls return that same instance
        // even if its load failed, and refreshCustomerInfo is what reloads it.
        if (globalVariablesLiveData == null) {
            globalVariablesLiveData = new GlobalVariablesLiveData();
            globalVariablesLiveData.refreshAll();
        }
        return globalVariablesLiveData;
    }

    /**
     * No caching: each call builds a new holder and sends a new request.
     */
    public HumanResourceLiveData getHumanResources(List<Service> parentServices) {
        HumanResourceLiveData humanResourceLiveData = new HumanResourceLiveData();
        humanResourceLiveData.refreshServicesFilter(parentServices);
        return humanResourceLiveData;
    }

    public FutureBookingLiveData getFutureBookingsLiveData() {
        FutureBookingLiveData futureBookingLiveData = new FutureBookingLiveData();
        futureBookingLiveData.load(ApiResponse.getApi().getFutureBookings());
        return futureBookingLiveData;
    }

    public LiveData<List<CustomerPost>> getCustomerPostLiveData() {
        ListLiveData<CustomerPost> customerPostLiveData = new ListLiveData<>();
        customerPostLiveData.load(ApiResponse.getApi().getCustomerPosts());
        return customerPostLiveData;
    }

    // ---------------------------------------------------------------------------------------------
    // GLOBAL VARIABLES
    // ---------------------------------------------------------------------------------------------

    /**
     * The global variables and the signed-in customer. A failed load gives hasFailed.
     */
    public static class GlobalVariablesLiveData extends LiveData<GlobalVariables> {
        /**
         * True from the start of a load until set publishes a value; observeOnce and
         * refreshCustomerInfo both read it.
         */
        private boolean isLoading;

        public void observeAll(LifecycleOwner owner, Observer<GlobalVariables> observer) {
            observe(owner, observer);
        }

        /**
         * The next value only: one still loading is waited for.
         */
        public void observeOnce(LifecycleOwner owner, Observer<GlobalVariables> observer) {
            // LiveData hands a new observer the current value, which is stale while a refresh
            // runs. That delivery is skipped, and the wrapper stays registered until a value
            // arrives with loading finished.
            observe(owner, new Observer<GlobalVariables>() {
                @Override
                public void onChanged(GlobalVariables globalVariables) {
                    if (isLoading) return;
                    // Removed before forwarding, so the given observer runs at most once.
                    removeObserver(this);
                    observer.onChanged(globalVariables);
                }
            });
        }

        public void refreshAll() {
            isLoading = true;
            // false keeps errors from being shown. A failure still publishes a value, so observers
            // waiting on the load are released.
            new ApiResponse<GlobalVariables>(false).customCall(ApiResponse.getApi().getGlobalVariables(), new ApiInterface<GlobalVariables>() {
                @Override
                public void onSuccess(GlobalVariables globalVariables) {
                    // Nothing is published yet; loadCustomer calls set once the customer step
                    // ends.
                    globalVariables.updateDependencies();
                    loadCustomer(globalVariables);
                }

                @Override
                public void onFailure(String error, String response) {
                    // A fresh object flagged hasFailed replaces any earlier value, so observers
                    // learn of the failure instead of waiting.
                    GlobalVariables globalVariables = new GlobalVariables();
                    globalVariables.hasFailed = true;
                    set(globalVariables);
                }
            });
        }

        public GlobalVariablesLiveData refreshCustomerInfo() {
            GlobalVariables globalVariables = getValue();
            // A load already running will publish shortly, so no second request is started.
            if (isLoading) return this;
            // With no value or a failed one, everything is reloaded; otherwise only the customer
            // is fetched again into the existing object.
            if (globalVariables == null || globalVariables.hasFailed) {
                refreshAll();
            } else {
                isLoading = true;
                loadCustomer(globalVariables);
            }
            return this;
        }

        private void loadCustomer(GlobalVariables globalVariables) {
            // Signed out: the customer is cleared and the value published at once, without a
            // request.
            if (!MyApp.getPrefKit().isAuthenticated()) {
                globalVariables.customer = null;
                set(globalVariables);
                return;
            }
            new ApiResponse<Customer>(false).customCall(ApiResponse.getApi().getCustomerInfo(), new ApiInterface<Customer>() {
                @Override
                public void onSuccess(Customer customer) {
                    globalVariables.customer = customer;
                }

                // onComplete runs on both success and failure, so the value is always published;
                // on failure the object keeps whatever customer it held.
                @Override
                public void onComplete(String message) {
                    set(globalVariables);
                }
            });
        }

        private void set(GlobalVariables globalVariables) {
            LogMe.i(LOGTAG, "Global variables loaded, failed = " + globalVariables.hasFailed);
            // Cleared before setValue, so observers called from setValue (including observeOnce
            // wrappers) see the load as finished.
            isLoading = false;
            setValue(globalVariables);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // LISTS
    // ---------------------------------------------------------------------------------------------

    /**
     * A list from the server; empty when the call fails.
     */
    public static class ListLiveData<T> extends LiveData<List<T>> {

        void load(Call<List<T>> call) {
            new ApiResponse<List<T>>(false).customCall(call, new ApiInterface<List<T>>() {
                @Override
                public void onSuccess(List<T> list) {
                    setValue(list);
                }

                @Override
                public void onFailure(String error, String response) {
                    // On failure observers get an empty list rather than no value, so a waiting
                    // screen still receives something.
                    setValue(new ArrayList<>());
                }
            });
        }
    }

    public static class HumanResourceLiveData extends ListLiveData<HumanResource> {

        /**
         * The human resources able to do all these services.
         */
        public void refreshServicesFilter(List<Service> parentServices) {
            // Ids are joined with commas; for example, services 3 and 7 give "3,7".
            StringBuilder serviceIds = new StringBuilder();
            for (Service service : parentServices) {
                serviceIds.append(serviceIds.length() == 0 ? "" : ",").append(service.id);
            }
            load(ApiResponse.getApi().getHumanResources(serviceIds.toString()));
        }
    }

    public static class FutureBookingLiveData extends ListLiveData<Booking> {
    }
}
