/*
 * Empty view model with no state; it only gives SettingsFragment a type to request.
 */
package senkron.net.lapis.application.settings.viewmodel;

import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {

    public SettingsViewModel(){

    }
}
