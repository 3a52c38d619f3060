/*
 * Empty view model for choosing a city; all behaviour comes from BaseViewModel.
 */
package com.selvelin.server.ctsair.function.city;

import com.selvelin.server.ctsair.common.base.BaseViewModel;

public final class ChooseCityActivityViewModel extends BaseViewModel {
}
