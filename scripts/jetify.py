#!/usr/bin/env python3
"""Moves class files built against the old support library onto AndroidX, as Android's Jetifier does.

SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel, every served version, and its classic
header/footer) is published against android.support.* and expects Jetifier. This rewrites the support class names in
the constant pool of each class file under the given folders; a support name missing from the
table stops the build.
"""
import os
import re
import struct
import sys

CLASSES = {
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
NAME = re.compile(rb'android/support/[\w/]+')


def new_name(m):
    old = m.group(0).decode()
    if old.startswith('android/support/annotation/'):
        return ('androidx/annotation/' + old[len('android/support/annotation/'):]).encode()
    if old not in CLASSES:
        raise SystemExit('jetify: no AndroidX name for ' + old)
    return CLASSES[old].encode()


def jetify(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            text = NAME.sub(new_name, data[pos + 3:pos + 3 + n])
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out)


for root in sys.argv[1:]:
    for folder, _, files in os.walk(root):
        for f in files:
            path = os.path.join(folder, f)
            if f.endswith('.class'):
                with open(path, 'rb') as fh:
                    data = fh.read()
                if b'android/support/' in data:
                    with open(path, 'wb') as fh:
                        fh.write(jetify(data))
