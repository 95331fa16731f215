// Stand-in for the ArcSoft face SDK's LivenessInfo: a liveness result; used as a type only so far.
package com.arcsoft.face;

public class LivenessInfo {
}
