/*
 * Records a sign-in once a face is recognised: it announces the user by speech or a sound, saves
 * the NV21 preview frame as a rotated image, then stores sign-in rows for the matching shift or
 * shifts. A static list queues card IDs. The three-argument saveFace takes the first queued ID
 * and, only on RK boards, signs in a fixed user when that ID is positive. All work in the
 * seven-argument saveFace runs inside one try block, so any exception is printed and the remaining
 * steps are skipped.
 */
package com.bravirex.facesignin.util.face;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.service.BluetoothBleService;
import com.bravirex.facesignin.service.TtsService;
import com.bravirex.facesignin.sqlite.util.FaceSignInUtils;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.ConfigUtil;
import com.bravirex.facesignin.util.DeviceInfoUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.ShiftUtil;
import com.bravirex.facesignin.util.SoundUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class SaveFaceUtil {

    /**
     * Pending card IDs, filled by addCardIdList and drained by getCardId.
     */
    static private List<Integer> cardIdList = new ArrayList<>();

    /**
     * Returns the first queued ID and clears the whole list, so with [5, 7] queued it returns 5
     * and 7 is dropped; returns 0 when nothing is queued.
     */
    static public Integer getCardId() {
        if (cardIdList != null && cardIdList.size() > 0) {
            int cardId = cardIdList.get(0);
            cardIdList.clear();
            return cardId;
        }
        return 0;
    }

    static public void addCardIdList(Integer cardId) {
        cardIdList.add(cardId);
    }

    /**
     * RK 板卡上有待处理的卡号时，以固定用户记录签到
     */
    public static void saveFace(byte[] recognizeData, int previewWidth, int previewHeight) {
        if (DeviceInfoUtil.isRKBoard()) {
            // Taking the ID also empties the queue, even when the ID is not positive.
            int cardId = getCardId();
            if (cardId > 0) {
                // Passes fixed user, name and sound values with an empty attendId, so the shift
                // list decides which shifts are recorded.
                saveFace(recognizeData, 10000L, "测试用户", 40032L, previewWidth, previewHeight, "");
            }
        }
    }

    public static void saveFace(byte[] recognizeData, Long faceUserId, String username, Long recordSoundId, int ncam12OutW, int ncam12OutH, String attendId) {
        //语音提示
        try {
            // When a shift suffix is enabled, the username plus the current shift's suffix text is
            // spoken; otherwise the sound for recordSoundId is played.
            if (ShiftUtil.getInstance().getEnableSuffix()) {
                String ttsContent = username + ShiftUtil.getInstance().getCurrShiftSuffixTxt();
                TtsService.getInstance().speak(ttsContent);
            } else {
                //普通语音
                SoundUtil.getInstance().play(recordSoundId);
            }
            boolean isSwitchCamera = ConfigUtil.isSwitchCamera(MyApplication.getAppContext());
            // The default rotation follows the camera-switch setting: 90 when switched, 270
            // otherwise.
            int rotation = isSwitchCamera ? 90 : 270;
            //根据配置文件旋转角度
            String headPicOrientation = CacheUtil.get(MyApplication.getAppContext().getString(R.string.preference_sign_in_photo_orient));
            if (StrUtil.isEmpty(headPicOrientation)) {
                headPicOrientation = "";
            }
            // A stored orientation overrides the default; an unmatched value, including the "" set
            // above, keeps the default rotation.
            switch (headPicOrientation) {
                case "ASF_OP_90_ONLY":
                    rotation = 90;
                    break;
                case "ASF_OP_270_ONLY":
                    rotation = 270;
                    break;
                case "ASF_OP_180_ONLY":
                    rotation = 180;
                    break;
                case "ASF_OP_0_ONLY":
                    rotation = 0;
                    break;
            }
            //保存照片
            String headPicPath = ImageUtil.nv21ToFile(recognizeData, ncam12OutW, ncam12OutH, rotation);
            //填充签到信息
            if (!StrUtil.isEmpty(attendId)) {
                // With an attendId, exactly one row is saved for the shift index looked up from it
                // and the method returns; Long.valueOf throws on non-numeric text, and the catch
                // below absorbs that.
                int currShiftIndex = ShiftUtil.getInstance().getIndexByAttendId(Long.valueOf(attendId));
                FaceSignInUtils.save(faceUserId, recordSoundId, 1, currShiftIndex, headPicPath, BluetoothBleService.getInstance().getCurrAiTemp());
                return;
            }
            // Without an attendId, one row is saved per shift index returned here, and none when
            // the list is null or empty.
            List<Integer> shiftList = ShiftUtil.getInstance().conformShiftList();
            if (shiftList != null && shiftList.size() > 0) {
                for (int i = 0; i < shiftList.size(); i++) {
                    int shiftIndex = shiftList.get(i);
                    if (i > 0) {
                        // Each row after the first stores the path returned by copying the
                        // previous row's image, so three shifts give the original plus two copies.
                        headPicPath = FileUtil.copyFile(headPicPath);
                    }
                    FaceSignInUtils.save(faceUserId, recordSoundId, 1, shiftIndex, headPicPath, BluetoothBleService.getInstance().getCurrAiTemp());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
