/* Stand-in for the AMap SDK (its native libraries and servers cannot run here): a plain view that keeps markers and camera. */
package com.amap.api.maps.model;

public class Marker {
    /** Shows a marker's info window; the map that holds the marker. */
    public interface InfoWindowHost {
        void showInfoWindow(Marker marker);
    }

    private LatLng position;
    private final String snippet;
    private final InfoWindowHost host;

    public Marker(MarkerOptions options, InfoWindowHost host) {
        position = options.position;
        snippet = options.snippet;
        this.host = host;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
