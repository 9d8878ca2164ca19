#!/usr/bin/env python3
"""Rewrites references to the old Android support library into AndroidX names in the .class files under the
given folders (what AGP's Jetifier does for libraries still built against android.support, such as
SmartRefreshLayout's kernel). Only the Utf8 entries of each constant pool change."""
import os
import struct
import sys

MAP = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]
# Constant pool tag -> size of the entry after the tag byte (Utf8 = 1 is variable).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, i, k, changed = [data[:10]], 10, 1, False
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            t = s
            for old, new in MAP:
                t = t.replace(old, new)
            changed |= t != s
            out.append(bytes([1]) + struct.pack(">H", len(t)) + t)
            i += 3 + n
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out) if changed else None


for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(".class"):
                p = os.path.join(d, f)
                with open(p, "rb") as fh:
                    new = jetify(fh.read())
                if new is not None:
                    with open(p, "wb") as fh:
                        fh.write(new)
