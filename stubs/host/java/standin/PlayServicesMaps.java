/*
 * Builds the maps module from dynamic proxies that keep plain values and redraw a text list of
 * markers on each change, and installs it by reflection.
 */
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.internal.zze;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the maps module of Google Play services, the host service that draws the maps of the served
 * play-services-maps 17.0.0 client and that a Robolectric host lacks (the client finds it in the Play services APK
 * through {@code zzbz}, which asks Play services for a "CreatorImpl"). The client library itself (SupportMapFragment,
 * GoogleMap, Marker, CameraUpdateFactory, BitmapDescriptorFactory, LatLngBounds) runs unchanged on top of it.
 *
 * The map is a plain TextView that lists its visible markers ("Marker at 29.33370, 48.07610"); the camera, the
 * markers and the visible region are kept as plain values. Only the delegate calls that the app's map screen makes
 * do something; any other call is a no-op. {@link #install()} is the host's part: it puts the module in place once
 * per process, before a map is shown.
 */
public final class PlayServicesMaps {

    private PlayServicesMaps() {
    }

    /** Makes the maps module available to the client library (as an installed Play services APK would). */
    public static synchronized void install() {
        try {
            Field creator = zzbz.class.getDeclaredField("zzcl");
            creator.setAccessible(true);
            if (creator.get(null) == null) {
                creator.set(null, proxy(zze.class, (name, args) -> {
                    switch (name) {
                        case "zzc": // newMapFragmentDelegate(activity)
                            return proxy(IMapFragmentDelegate.class, new MapFragment());
                        case "zze": // newCameraUpdateFactoryDelegate()
                            // Only newCameraPosition yields an update; other CameraUpdateFactory
                            // calls such as newLatLng or zoomTo give null here, whereas Play
                            // services handles them all.
                            return proxy(ICameraUpdateFactoryDelegate.class, (n, a) ->
                                    "newCameraPosition".equals(n) ? ObjectWrapper.wrap(a[0]) : null);
                        case "zzf": // newBitmapDescriptorFactoryDelegate(): a descriptor is kept as what it was made of
                            // A descriptor holds only its first argument, or the factory method's
                            // name when there is none, not an image as Play services makes.
                            return proxy(com.google.android.gms.internal.maps.zze.class, (n, a) ->
                                    ObjectWrapper.wrap(a == null || a.length == 0 ? n : a[0]));
                        default:
                            return null;
                    }
                }));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-maps is not the 17.0.0 client", e);
        }
    }

    /** A delegate call: the method name and its arguments; returns the result, or null for the default. */
    private interface Call {
        Object handle(String name, Object[] args) throws RemoteException;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Call call) {
        InvocationHandler handler = (self, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    if (method.getDeclaringClass() == Object.class) {
                        return self == args[0];
                    }
                    break;
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return type.getSimpleName() + " stand-in";
                case "asBinder":
                    return null;
                default:
                    break;
            }
            Object result = call.handle(method.getName(), args);
            return result != null ? result : defaultValue(method);
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == long.class) {
            return 0L;
        }
        return null;
    }

    /** The map fragment's delegate: its view is the map's TextView; the map is ready once the view exists. */
    private static final class MapFragment implements Call {
        private final StandInMap map = new StandInMap();

        @Override
        public Object handle(String name, Object[] args) {
            switch (name) {
                case "onCreateView":
                    LayoutInflater inflater = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return ObjectWrapper.wrap(map.createView(inflater.getContext()));
                case "getMapAsync":
                    zzap callback = (zzap) args[0];
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            callback.zza(map.delegate);
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                case "getMap":
                    return map.delegate;
                case "isReady":
                    return map.view != null;
                default:
                    return null;
            }
        }
    }

    /** One map: its camera, its markers, and the view that shows them. */
    private static final class StandInMap implements Call {
        final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, this);
        final List<Marker> markers = new ArrayList<>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        TextView view;

        TextView createView(Context context) {
            view = new TextView(context);
            show();
            return view;
        }

        void show() {
            if (view == null) {
                return;
            }
            StringBuilder text = new StringBuilder();
            for (Marker marker : markers) {
                if (marker.visible) {
                    text.append(String.format(Locale.US, "Marker at %.5f, %.5f%n", marker.position.latitude,
                            marker.position.longitude));
                }
            }
            view.setText(text.toString().trim());
        }

        @Override
        public Object handle(String name, Object[] args) throws RemoteException {
            switch (name) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    if (update instanceof CameraPosition) {
                        camera = (CameraPosition) update;
                    }
                    // The camera jumps at once and the finish callback runs in the same call,
                    // whereas Play services animates first and calls onFinish afterwards.
                    Object callback = args[args.length - 1];
                    if (callback instanceof zzc) {
                        ((zzc) callback).onFinish();
                    }
                    return null;
                case "addMarker":
                    Marker marker = new Marker(this, (MarkerOptions) args[0]);
                    markers.add(marker);
                    show();
                    return marker.delegate;
                case "getProjection":
                    return proxy(IProjectionDelegate.class, (n, a) -> "getVisibleRegion".equals(n) ? visibleRegion() : null);
                default:
                    return null;
            }
        }

        /** A square around the camera target, 360 / 2^zoom degrees of longitude wide. */
        private VisibleRegion visibleRegion() {
            // Unlike Play services, the region ignores the view's size and shape; at zoom 2, half
            // is 180 / 4 = 45 degrees each way.
            double half = 180 / Math.pow(2, camera.zoom);
            LatLng target = camera.target;
            LatLng nearLeft = new LatLng(target.latitude - half, target.longitude - half);
            LatLng nearRight = new LatLng(target.latitude - half, target.longitude + half);
            LatLng farLeft = new LatLng(target.latitude + half, target.longitude - half);
            LatLng farRight = new LatLng(target.latitude + half, target.longitude + half);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
    }

    /** One marker of a map. */
    private static final class Marker implements Call {
        final zzt delegate = proxy(zzt.class, this);
        private final StandInMap map;
        LatLng position;
        /**
         * Rotation is kept and returned but never drawn; only position and visibility reach the
         * text.
         */
        float rotation;
        boolean visible;

        Marker(StandInMap map, MarkerOptions options) {
            this.map = map;
            position = options.getPosition();
            rotation = options.getRotation();
            visible = options.isVisible();
        }

        @Override
        public Object handle(String name, Object[] args) {
            switch (name) {
                case "getPosition":
                    return position;
                case "setPosition":
                    position = (LatLng) args[0];
                    break;
                case "getRotation":
                    return rotation;
                case "setRotation":
                    rotation = (Float) args[0];
                    break;
                case "isVisible":
                    return visible;
                case "setVisible":
                    visible = (Boolean) args[0];
                    break;
                case "remove":
                    map.markers.remove(this);
                    break;
                case "zzj": // equalsRemote(other) and hashCodeRemote()
                    // Equality holds only against this marker's own delegate and the hash is the
                    // identity hash, so two markers never compare equal.
                    return args == null ? System.identityHashCode(this) : (Object) (args[0] == delegate);
                default:
                    return null;
            }
            map.show();
            return null;
        }
    }
}
