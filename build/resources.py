#!/usr/bin/env python3
"""Links the app's resources with those of its AARs through Debian's aapt, and writes R for each package.

Usage: resources.py TARGET_DIR FRAMEWORK_RES_APK

- Unpacks each AAR of TARGET/aars once into TARGET/aar-res/NAME: its classes.jar (and libs/*.jar), copied into
  TARGET/classes at each build, and its res/ with the rewrites that aapt v1 needs (see BUILD facts).
- Runs aapt on src/main/res, the AARs' res and src/main/assets: TARGET/resources.ap_ and the app's R.
- The app's R gets non-final nested classes; every other package (each AAR's, and each one the code
  imports R from) gets a small R whose nested classes extend the app's, so its ids stay constants.
- Writes Robolectric's test_config.properties, which points it at the linked resources.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET, FRAMEWORK = sys.argv[1], sys.argv[2]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = "com.welvodor.breader"
# a first-commit class already stands as cn.brasavik.sdk.R$drawable: no R for that package
NO_R = {"cn.brasavik.sdk", APP_PACKAGE}
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
AAR_RES = os.path.join(TARGET, "aar-res")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
MAIN = os.path.join(BASE, "src", "main")
SOURCES = os.path.join(TARGET, "included-sources")


# Some AARs (SmartRefreshLayout 2.1.0) are still built against the support library: their classes get the
# AndroidX names, as Jetifier would give them.
SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/animation/", "androidx/interpolator/view/animation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """The class file with each support-library name in its constant pool replaced by the AndroidX one."""
    if b"android/support/" not in data:
        return data
    count = int.from_bytes(data[8:10], "big")
    out, i, index = [data[:10]], 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
            out.append(bytes([1]) + len(text).to_bytes(2, "big") + text)
            i += 3 + length
        else:
            size = CP_SIZES[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


def unzip_into(data, dest):
    with zipfile.ZipFile(data) as z:
        for name in z.namelist():
            if name.endswith("/") or name == "META-INF/MANIFEST.MF":
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            content = z.read(name)
            with open(out, "wb") as f:
                f.write(jetify(content) if name.endswith(".class") else content)


def too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) > 30


def fix_styleable(block):
    seen, out = set(), []
    parts = re.split(r"(<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>)", block, flags=re.S)
    for part in parts:
        m = re.match(r'<attr\b[^>]*\bname="([^"]+)"', part)
        if m:
            name = m.group(1)
            if name in seen:
                continue
            seen.add(name)
            if name == "android:lStar":
                part = '<attr name="android_lStar" format="float"/>'
            elif name.startswith("android:"):
                part = re.sub(r'\s+format="[^"]*"', "", part)
        out.append(part)
    return "".join(out)


def unpack_aar(path):
    name = os.path.basename(path)[:-4]
    dest = os.path.join(AAR_RES, name)
    done = os.path.join(dest, ".done")
    if os.path.exists(done):
        return dest
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(path) as z:
        names = z.namelist()
        for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
            import io
            unzip_into(io.BytesIO(z.read(jar)), os.path.join(dest, "classes"))
        manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
        m = re.search(r'package="([^"]+)"', manifest)
        with open(os.path.join(dest, "package.txt"), "w") as f:
            f.write(m.group(1) if m else "")
        res = {n: z.read(n) for n in names if n.startswith("res/") and not n.endswith("/")}
    macros = {}
    for n, data in res.items():
        if n.split("/")[1].startswith("values") and n.endswith(".xml"):
            for mm in re.finditer(rb'<macro name="([^"]+)">(.*?)</macro>', data, re.S):
                macros[mm.group(1).decode()] = mm.group(2).decode().strip()
    for n, data in res.items():
        folder = n.split("/")[1]
        if too_new(folder):
            continue
        if n.endswith(".xml"):
            text = data.decode("utf-8")
            text = re.sub(r"@macro/([\w.]+)", lambda mm: macros.get(mm.group(1), mm.group(0)), text)
            if folder.startswith("values"):
                text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                              r'<item type="dimen" name="\1">\2</item>', text)
                text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)",
                              lambda mm: mm.group(1) + fix_styleable(mm.group(2)) + mm.group(3), text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            data = text.encode("utf-8")
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "wb") as f:
            f.write(data)
    open(done, "w").close()
    return dest


def inputs_digest(dirs):
    h = hashlib.sha1()
    for d in dirs:
        for root, _, files in sorted(os.walk(d)):
            for fn in sorted(files):
                p = os.path.join(root, fn)
                st = os.stat(p)
                h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def code_r_packages():
    pkgs = set()
    bare = re.compile(r"(?<![\w.])R\.(id|layout|string|color|drawable|mipmap|style|styleable|dimen|attr|anim|array)\b")
    for root, _, files in os.walk(SOURCES):
        for fn in files:
            if not fn.endswith((".java", ".kt")):
                continue
            with open(os.path.join(root, fn), encoding="utf-8", errors="replace") as f:
                text = f.read()
            pkgs.update(re.findall(r"^import\s+([\w.]+)\.R\s*;?\s*$", text, re.M))
            pkgs.update(re.findall(r"\b((?:com|cn)\.[\w.]+)\.R\.[a-z]+\.", text))
            own = re.search(r"^package\s+([\w.]+)", text, re.M)
            if own and bare.search(text) and not re.search(r"^import\s+[\w.]+\.R\s*;?\s*$", text, re.M):
                pkgs.add(own.group(1))
    return pkgs


def main():
    os.makedirs(CLASSES, exist_ok=True)
    aar_dirs = [unpack_aar(os.path.join(AARS, a)) for a in sorted(os.listdir(AARS)) if a.endswith(".aar")]
    for d in aar_dirs:
        if os.path.isdir(os.path.join(d, "classes")):
            shutil.copytree(os.path.join(d, "classes"), CLASSES, dirs_exist_ok=True)
    res_dirs = [os.path.join(MAIN, "res")] if os.path.isdir(os.path.join(MAIN, "res")) else []
    res_dirs += [os.path.join(d, "res") for d in aar_dirs if os.path.isdir(os.path.join(d, "res"))]
    assets = os.path.join(MAIN, "assets")
    manifest = os.path.join(MAIN, "AndroidManifest.xml")
    apk = os.path.join(TARGET, "resources.ap_")
    app_r = os.path.join(R_DIR, *APP_PACKAGE.split("."), "R.java")
    digest = inputs_digest(res_dirs[:1] + ([assets] if os.path.isdir(assets) else [])) + str(os.stat(manifest).st_mtime_ns)
    stamp = os.path.join(TARGET, "resources.stamp")
    if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk) and os.path.exists(app_r)):
        os.makedirs(R_DIR, exist_ok=True)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
               "-J", R_DIR, "-F", apk]
        for d in res_dirs:
            cmd += ["-S", d]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit(r.returncode)
        with open(app_r, encoding="utf-8") as f:
            text = f.read()
        with open(app_r, "w", encoding="utf-8") as f:
            f.write(text.replace("public static final class", "public static class"))
        with open(stamp, "w") as f:
            f.write(digest)
    with open(app_r, encoding="utf-8") as f:
        nested = re.findall(r"public static class (\w+)", f.read())
    pkgs = {open(os.path.join(d, "package.txt")).read().strip() for d in aar_dirs} | code_r_packages()
    for pkg in sorted(p for p in pkgs if p and p not in NO_R):
        body = "".join(f"    public static final class {n} extends {APP_PACKAGE}.R.{n} {{}}\n" for n in nested)
        out = os.path.join(R_DIR, *pkg.split("."), "R.java")
        text = f"package {pkg};\n\n/** This package's resources: those of the app, linked as one. */\npublic final class R {{\n{body}}}\n"
        if not os.path.exists(out) or open(out, encoding="utf-8").read() != text:
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\nandroid_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
