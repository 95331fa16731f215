// Stand-in for XUI's TimePickerType: TIME makes the picker choose hour and minute.
package com.xuexiang.xui.widget.picker.widget.configure;

public enum TimePickerType {
    TIME
}
