/*
 * Stand-in for a location service's client and its result (no location SDK or device here):
 * takes the last known fix from Android's LocationManager, or the first fix that comes, and the
 * city and district for it from Android's Geocoder. Nothing is reported until a fix and an address come.
 */
package locationservice;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationClient {

    public interface Listener {
        void onReceiveLocation(LocationInfo info);
    }

    public static class LocationInfo {
        private final String city, district;

        public LocationInfo(String city, String district) {
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(final Listener listener) {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            List<String> providers = lm.getProviders(true);
            for (String p : providers) {
                Location last = lm.getLastKnownLocation(p);
                if (last != null) {
                    resolve(last, listener);
                    return;
                }
            }
            LocationListener first = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    lm.removeUpdates(this);
                    resolve(location, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String p : providers) {
                lm.requestLocationUpdates(p, 0, 0, first, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // no location permission: no result
        }
    }

    private void resolve(final Location location, final Listener listener) {
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    Address a = list.get(0);
                    String city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                    final LocationInfo info = new LocationInfo(city, a.getSubLocality());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReceiveLocation(info);
                        }
                    });
                } catch (Exception e) {
                    // geocoder unavailable or no network: no result
                }
            }
        }).start();
    }
}
