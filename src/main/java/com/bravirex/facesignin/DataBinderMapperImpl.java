/*
 * Maps this app's layout resources to their binding classes for the data binding library. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to
 * 9. The root view's tag must then equal that layout's expected tag string before the matching
 * BindingImpl is constructed. getLayoutId runs the other way, from tag string to resource id, and
 * convertBrIdToString turns BR ids back into property names. collectDependencies hands back the
 * base adapters mapper so it can be consulted as well.
 */
package com.bravirex.facesignin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravirex.facesignin.databinding.ActivityCameraConfigureBindingImpl;
import com.bravirex.facesignin.databinding.ActivityChooseFaceTrackOrientBindingImpl;
import com.bravirex.facesignin.databinding.ActivityDataLengthCalculatorBindingImpl;
import com.bravirex.facesignin.databinding.ActivityFaceManageBindingImpl;
import com.bravirex.facesignin.databinding.ActivityFaceSignInBindingImpl;
import com.bravirex.facesignin.databinding.ActivityHomeBindingImpl;
import com.bravirex.facesignin.databinding.ActivityLivenessDetectBindingImpl;
import com.bravirex.facesignin.databinding.ActivityRecognizeDebugBindingImpl;
import com.bravirex.facesignin.databinding.RecyclerItemFacePhotoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYCAMERACONFIGURE = 1;
    private static final int LAYOUT_ACTIVITYCHOOSEFACETRACKORIENT = 2;
    private static final int LAYOUT_ACTIVITYDATALENGTHCALCULATOR = 3;
    private static final int LAYOUT_ACTIVITYFACEMANAGE = 4;
    private static final int LAYOUT_ACTIVITYFACESIGNIN = 5;
    private static final int LAYOUT_ACTIVITYHOME = 6;
    private static final int LAYOUT_ACTIVITYLIVENESSDETECT = 7;
    private static final int LAYOUT_ACTIVITYRECOGNIZEDEBUG = 8;
    private static final int LAYOUT_RECYCLERITEMFACEPHOTO = 9;
    /**
     * Keyed by layout resource id and valued by the local numbers above. SparseIntArray.get
     * returns 0 for an absent key, so every lookup below treats a result of 0 or less as not being
     * one of these nine layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_configure, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_face_track_orient, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_length_calculator, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_manage, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_sign_in, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liveness_detect, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recognize_debug, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_face_photo, 9);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For a layout id outside the nine, get yields 0, the switch is skipped and the method
        // ends with null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag records which layout was inflated. A tagless root cannot be matched, so it
            // fails with an unchecked exception instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag ending in _0 for its own layout, and any other tag
            // throws IllegalArgumentException naming the layout and the tag received. Example: the
            // activity_home resource id maps to 6, and a root tagged layout/activity_home_0 yields
            // a new ActivityHomeBindingImpl.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_camera_configure_0".equals(tag)) {
                        return new ActivityCameraConfigureBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camera_configure is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_choose_face_track_orient_0".equals(tag)) {
                        return new ActivityChooseFaceTrackOrientBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_choose_face_track_orient is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_data_length_calculator_0".equals(tag)) {
                        return new ActivityDataLengthCalculatorBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_data_length_calculator is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_face_manage_0".equals(tag)) {
                        return new ActivityFaceManageBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_face_manage is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_face_sign_in_0".equals(tag)) {
                        return new ActivityFaceSignInBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_face_sign_in is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_liveness_detect_0".equals(tag)) {
                        return new ActivityLivenessDetectBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_liveness_detect is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_recognize_debug_0".equals(tag)) {
                        return new ActivityRecognizeDebugBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recognize_debug is invalid. Received: " + tag);
                case 9:
                    if ("layout/recycler_item_face_photo_0".equals(tag)) {
                        return new RecyclerItemFacePhotoBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_item_face_photo is invalid. Received: " + tag);
            }
        }
        // Null means this mapper has no binding for the given layout id.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Multi-root variant: returns null for a null or empty array, for an unknown layout, or
        // when the first view carries a tag, so no binding is ever built here. Only a known layout
        // whose first view has no tag reaches the throw below.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and a tag outside the nine known strings both give 0; otherwise the stored
        // boxed resource id is unboxed and returned.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 9.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Sized for its single entry, the base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Index-to-name table mirroring the BR constants. As a nested class it is initialized only on
     * first access, which here happens through convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(10);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "compareResultList");
            sKeys.put(2, "dataLengthNotice");
            sKeys.put(3, "errorDumpConfig");
            sKeys.put(4, "faceEntity");
            sKeys.put(5, "faceEntityList");
            sKeys.put(6, "hasFace");
            sKeys.put(7, "notice");
            sKeys.put(8, "position");
            sKeys.put(9, "recognizeNotice");
        }
    }

    /**
     * Tag-to-resource-id table, the inverse of the tag checks in getDataBinder. Like InnerBrLookup
     * it is built on first access, from getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(9);

        static {
            sKeys.put("layout/activity_camera_configure_0", Integer.valueOf(R.layout.activity_camera_configure));
            sKeys.put("layout/activity_choose_face_track_orient_0", Integer.valueOf(R.layout.activity_choose_face_track_orient));
            sKeys.put("layout/activity_data_length_calculator_0", Integer.valueOf(R.layout.activity_data_length_calculator));
            sKeys.put("layout/activity_face_manage_0", Integer.valueOf(R.layout.activity_face_manage));
            sKeys.put("layout/activity_face_sign_in_0", Integer.valueOf(R.layout.activity_face_sign_in));
            sKeys.put("layout/activity_home_0", Integer.valueOf(R.layout.activity_home));
            sKeys.put("layout/activity_liveness_detect_0", Integer.valueOf(R.layout.activity_liveness_detect));
            sKeys.put("layout/activity_recognize_debug_0", Integer.valueOf(R.layout.activity_recognize_debug));
            sKeys.put("layout/recycler_item_face_photo_0", Integer.valueOf(R.layout.recycler_item_face_photo));
        }
    }
}
