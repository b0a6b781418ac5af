#!/usr/bin/env python3
"""Unzips a library jar into a class folder, pointing its old support-library names at AndroidX.

Two served libraries (material-calendarview 1.4.3, expandablerecyclerview 3.0.0-RC1) were built on the
support library, which the registry does not serve; their classes are rewritten here the way Jetifier
would: each class file's constant-pool strings are remapped, and classes that lived in a support package
move with it. Usage: jetify.py <jar> <outdir>
"""
import os, struct, sys, zipfile

MAP = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/view/", b"androidx/viewpager/widget/"),
    (b"android/support/v4/util/", b"androidx/collection/"),
    (b"android/support/v7/widget/", b"androidx/recyclerview/widget/"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def remap(data):
    for old, new in MAP:
        data = data.replace(old, new)
    return data


def rewrite_class(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = remap(data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


def main(jar, outdir):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/"):
                continue
            data = z.read(name)
            if name.endswith(".class"):
                data = rewrite_class(data)
                name = remap(name.encode()).decode()
            target = os.path.join(outdir, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(data)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
