/*
 * Provides the navigation action from the contact screen to the map screen as a NavDirections
 * object, whose argument bundle is always empty because the action takes no arguments.
 */
package com.pelbedex.flexyandroid.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.pelbedex.flexyandroid.R;

public class ContactFragmentDirections {
  @NonNull
  public static ContactToMap contactToMap() {
    return new ContactToMap();
  }

  public static class ContactToMap implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.contactToMap;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      return __outArgs;
    }
  }
}
