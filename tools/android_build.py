#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources), in place of the Android Gradle plugin.

- unpacks every AAR that copy-dependencies put in target/aar, and its classes.jar and libs/*.jar
  into target/classes, so kotlinc, javac and surefire see them;
- makes R.java with Debian's aapt v1 over the app's and the AARs' resources (with the rewrites
  aapt v1 needs), and for each library package an R whose inner classes extend the app's;
- writes the merged manifest, target/resources.ap_ and Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aar')
EXPLODED = os.path.join(TARGET, 'aar-exploded')
ANDROID = os.path.join(TARGET, 'android')
CLASSES = os.path.join(TARGET, 'classes')
R_DIR = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'jp.co.briratia.ninarupocke'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def unpack_aars():
    """Returns [(package, exploded dir)] of every AAR, unpacking the ones that changed."""
    out = []
    os.makedirs(CLASSES, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(EXPLODED, name)
        stamp = os.path.join(dest, '.stamp')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        members = [m for m in z.namelist() if not m.startswith('META-INF/')]
                        z.extractall(CLASSES, members)
            open(stamp, 'w').close()
        manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        out.append((re.search(r'package="([^"]+)"', manifest).group(1), dest))
    return out


def rewrite_res(src, dst, ids):
    """Copies a res dir, applying the rewrites aapt v1 needs, and collects every @+id name."""
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, src)
            target = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
            if os.path.basename(root).startswith('values'):
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            open(target, 'w', encoding='utf-8').write(text)


def merge_manifest(aars):
    """The app manifest with the <application> children of the AAR manifests, each name once."""
    app = open(os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()
    names = set(re.findall(r'android:name="([^"]+)"', app))
    children = []
    for _, dest in aars:
        text = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        m = re.search(r'<application[^>]*?(?:/>|>(.*?)</application>)', text, re.S)
        if not (m and m.group(1)):
            continue
        text = re.sub(r'\s+tools:\w+="[^"]*"', '', m.group(1).replace('${applicationId}', APP_PACKAGE))
        for element in re.finditer(r'<(\w[\w-]*)\b(?:[^>]*?/>|.*?</\1>)', text, re.S):
            name = re.search(r'android:name="([^"]+)"', element.group(0)).group(1)
            if name not in names:
                names.add(name)
                children.append(element.group(0))
    merged = app.replace('</application>', '\n'.join(children) + '\n    </application>', 1)
    path = os.path.join(ANDROID, 'AndroidManifest.xml')
    open(path, 'w', encoding='utf-8').write(merged)
    return path


def library_r(packages):
    """Each library package gets an R whose inner classes extend the app's, with the same ids."""
    app_r = os.path.join(R_DIR, *APP_PACKAGE.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    open(app_r, 'w', encoding='utf-8').write(text)
    kinds = re.findall(r'public static class (\w+) \{', text)
    for package in sorted(set(packages) - {APP_PACKAGE}):
        body = ''.join('  public static final class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        path = os.path.join(R_DIR, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w', encoding='utf-8').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def main():
    aars = unpack_aars()
    shutil.rmtree(ANDROID, ignore_errors=True)
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(ANDROID)
    os.makedirs(R_DIR)
    ids = set()
    res_dirs = []
    app_res = os.path.join(ANDROID, 'res', 'app')
    rewrite_res(os.path.join(BASE, 'src', 'main', 'res'), app_res, ids)
    res_dirs.append(app_res)
    for package, dest in aars:
        if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
            out = os.path.join(ANDROID, 'res', os.path.basename(dest))
            rewrite_res(os.path.join(dest, 'res'), out, ids)
            res_dirs.append(out)
    ids_dir = os.path.join(ANDROID, 'res', 'ids', 'values')
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    res_dirs.insert(1, os.path.dirname(ids_dir))

    manifest = merge_manifest(aars)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', R_DIR, '-F', apk]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    library_r([p for p, _ in aars])

    config = os.path.join(CLASSES, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
