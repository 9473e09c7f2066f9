/*
 * Declares local playback requests for USB scanning, USB insert and remove events, file copy and
 * delete, and Bluetooth device and playback. The view receives local and per-USB song counts, USB
 * status and the Bluetooth device.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.ent.entity.BtDeviceInfo;
import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;

public class MusicLocalContract {
    public interface Presenter {
        void playUsb(int currenPosition);

        void playBT();




        void getLocalMusicList();

        void getUsbCount(int type);

        void getUsbStatu();

        void playLocalMusic();

        void usbSanneStart();

        void usbSannStop();

        void getBTDevice();

        void playUsbMusic();

        void usbOut();

        void usbFileCharge();

        void copyMusicFile();

        void deleteMusicFile(MusicInfo info);

        void checkTheX8UsbStatu();

        void initX8UsbListener();

        void usbIn();


        /**
         * Starts a scan for one USB slot, whose results come back through showUsbCount with the
         * same position.
         */
        void startUsbScan(int usbPosition);
    }

    public interface View {
        void showLocalCount(int size);

        void showUsbStatu(int usbStatus);




        /**
         * Overloads showUsbStatu(int) with a slot position for screens that track more than one
         * USB port.
         */
        void showUsbStatu(int usbStatu, int usbPosition);

        void showUsbCount(int usbPosition, List<MusicInfo> musicInfos);

        void showBTDevice(BtDeviceInfo btDeviceInfo);
    }
}
