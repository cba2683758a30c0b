"""Rewrites copies of the libraries' res/ folders so that Debian's aapt (v1, framework API 29) links them.

R1 <id name=x/> -> <item type="id" name=x/>; R2 <macro> values inlined; R3 no format on android: attrs in
declare-styleable; R4 qualifier folders above -v29 dropped; R5 forward @id/ in layouts -> @+id/;
R6 percentage dimens as fraction items; R7 android: attrs unknown to API 29 become plain float attrs
(the R field keeps its name, e.g. ColorStateListItem_android_lStar).
Usage: aapt-rewrite.py RES_ROOT FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys

root, framework = sys.argv[1], sys.argv[2]
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r'android:attr/([A-Za-z0-9_]+)', dump))

macros = {}
for dirpath, dirs, files in os.walk(root):
    for f in files:
        if dirpath.split(os.sep)[-1].startswith('values') and f.endswith('.xml'):
            text = open(os.path.join(dirpath, f), encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value

def expand(value):
    while True:
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], value)
        if new == value:
            return value
        value = new

for lib in os.listdir(root):
    res = os.path.join(root, lib)
    for folder in os.listdir(res):
        m = re.search(r'-v(\d+)(?:-|$)', folder)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, folder))  # R4
            continue
        for f in os.listdir(os.path.join(res, folder)):
            if not f.endswith('.xml'):
                continue
            path = os.path.join(res, folder, f)
            text = old = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)  # R1
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)  # R2
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)  # R3
                text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)  # R6
                text = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>',
                              lambda m: m.group(0) if m.group(1) in framework_attrs
                              else '<attr name="android_%s" format="float"/>' % m.group(1), text)  # R7
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')  # R5
            if macros:
                text = expand(text)  # R2
            if text != old:
                open(path, 'w', encoding='utf-8').write(text)
