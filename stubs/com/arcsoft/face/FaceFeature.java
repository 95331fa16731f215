// Stand-in for the ArcSoft face SDK's FaceFeature: a face feature; used as a type only so far.
package com.arcsoft.face;

public class FaceFeature {
}
