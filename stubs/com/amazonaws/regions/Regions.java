// Stand-in for com.amazonaws.regions.Regions of the AWS Android SDK (not served); only the region the app names.
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1
}
