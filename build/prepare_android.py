#!/usr/bin/env python3
"""Does for the Maven build what the Android Gradle plugin would do, in the generate-sources phase.

- Lays out target/app-src: every file under src/main/java except those that build/excluded-sources.txt
  keeps out (a line a path prefix, relative to src/main/java).
- Unpacks each AAR that Maven copied to target/aar-files, and puts its classes.jar and libs/*.jar into target/classes, so that kotlinc, javac and
  surefire all see them.
- Merges the AARs' manifests into the app's (target/manifest/AndroidManifest.xml).
- Links src/main/res with every AAR's res/ through Debian's aapt against framework-res.apk (Android 10).
  Library resources that name framework attributes newer than that (android:lStar, ...) have those
  attributes dropped first: aapt can't link them, and Robolectric does not need them.
- Writes R.java, with one set of ids, for the app's own R packages (every resource) and for each
  library's package (the symbols of its R.txt).
- Writes com/android/tools/test_config.properties, which tells Robolectric where the linked
  resources, the manifest and the assets are.
"""
import argparse, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')

# The R packages that the sources import; all of them hold every resource of the app.
APP_PACKAGES = [
    'net.brivovex', 'net.brivovex.core', 'net.brivovex.ui',
    'fieldagent.libraries.uicomponents', 'fieldagent.libraries.api',
] + ['fieldagent.features.' + f for f in (
    'about', 'account', 'briefcase', 'dashboard', 'drawing', 'earnings', 'explore', 'invite',
    'jobexecute', 'onboarding', 'profile', 'settings')]


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        raise SystemExit('failed: ' + ' '.join(cmd[:3]) + ' ...')
    return p.stdout


def lay_out_sources():
    excluded = []
    with open(os.path.join(ROOT, 'build', 'excluded-sources.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.append(line)
    out = os.path.join(TARGET, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, SRC)
            if any(rel == e or rel.startswith(e.rstrip('/') + '/') for e in excluded):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)
    os.makedirs(out, exist_ok=True)


def aars():
    files = os.path.join(TARGET, 'aar-files')
    base = os.path.join(TARGET, 'aars')
    for aar in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(base, aar[:-len('.aar')])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, aar)) as z:
                z.extractall(d)
    found = []
    for name in sorted(os.listdir(base)) if os.path.isdir(base) else []:
        d = os.path.join(base, name)
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.isfile(manifest):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        found.append((name, d, m.group(1) if m else None))
    return found


def extract_classes(libs):
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    for name, d, _ in libs:
        stamp = os.path.join(TARGET, 'aar-stamps', name)
        if os.path.exists(stamp):
            continue
        jars = [os.path.join(d, 'classes.jar')]
        libdir = os.path.join(d, 'libs')
        if os.path.isdir(libdir):
            jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith('/') or member.startswith('META-INF/versions/'):
                            continue
                        if member == 'module-info.class' or member.endswith('/module-info.class'):
                            continue
                        z.extract(member, classes)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, 'w').close()


def framework_attrs(framework):
    cache = os.path.join(TARGET, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = run(['aapt', 'dump', 'resources', framework])
        names = sorted(set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', dump)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def sanitized_res(name, d, known):
    """A copy of an AAR's res/ without the framework attributes that framework-res.apk lacks."""
    src = os.path.join(d, 'res')
    if not os.path.isdir(src):
        return None
    out = os.path.join(TARGET, 'res-libs', name)
    stamp = out + '.done'
    if os.path.exists(stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    unknown_attr = re.compile(r'\s+android:(\w+)="[^"]*"')
    unknown_item = re.compile(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)', re.S)
    # aapt predates <macro>: each @macro/ reference gets the macro's value instead.
    macro_def = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
    macros = {}
    for dirpath, _, files in os.walk(src):
        for fname in files:
            if fname.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                for m in macro_def.finditer(open(os.path.join(dirpath, fname), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()

    def expand(text):
        for _ in range(5):
            text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    for dirpath, _, files in os.walk(src):
        # Resources for API 30 and later name framework resources that Android 10 lacks; below that
        # the base resources serve.
        version = re.search(r'-v(\d+)', os.path.basename(dirpath))
        if version and int(version.group(1)) >= 30:
            continue
        for fname in files:
            path = os.path.join(dirpath, fname)
            dest = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if not fname.endswith('.xml'):
                shutil.copyfile(path, dest)
                continue
            text = open(path, encoding='utf-8').read()
            text = unknown_attr.sub(lambda m: m.group(0) if m.group(1) in known else '', text)
            text = unknown_item.sub(lambda m: m.group(0) if m.group(1) in known else '', text)
            text = expand(macro_def.sub('', text))
            # aapt knows <item type="id"> but not the <id> shorthand, and won't let a styleable give a
            # framework attribute a format.
            text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)
            text = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else '', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            # aapt wants an id declared before a layout refers to it.
            if not os.path.basename(dirpath).startswith('values'):
                text = text.replace('"@id/', '"@+id/')
            open(dest, 'w', encoding='utf-8').write(text)
    open(stamp, 'w').close()
    return out


def merged_assets(libs):
    out = os.path.join(TARGET, 'merged-assets')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    sources = [os.path.join(d, 'assets') for _, d, _ in libs] + [os.path.join(ROOT, 'src', 'main', 'assets')]
    for s in sources:
        if os.path.isdir(s):
            shutil.copytree(s, out, dirs_exist_ok=True)
    return out


ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
COMPONENTS = ('activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data')


def manifest(build_type, libs, known):
    """The app's manifest merged with each library's permissions and components, as the Android
    Gradle plugin merges them: Firebase's component registrars, androidx.startup's initializers and
    WorkManager's services are declared there."""
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', TOOLS)
    name = '{%s}name' % ANDROID
    text = open(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()
    app = ET.fromstring(text.replace('${buildType}', build_type))
    package = app.get('package')
    application = app.find('application')
    removed = {(e.tag, e.get(name)) for e in app.iter() if e.get('{%s}node' % TOOLS) == 'remove'}

    def find(parent, tag, value):
        return next((e for e in parent.findall(tag) if e.get(name) == value), None)

    for _, d, _ in libs:
        lib = ET.fromstring(open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
                            .replace('${applicationId}', package))
        for permission in lib.findall('uses-permission'):
            if find(app, 'uses-permission', permission.get(name)) is None:
                app.insert(list(app).index(application), permission)
        for component in lib.find('application') if lib.find('application') is not None else []:
            key = (component.tag, component.get(name))
            if component.tag not in COMPONENTS or key in removed:
                continue
            mine = find(application, component.tag, component.get(name))
            if mine is None:
                application.append(component)
            else:
                for child in component:
                    if (child.tag, child.get(name)) not in removed and find(mine, child.tag, child.get(name)) is None:
                        mine.append(child)
    for parent in list(app.iter()):
        for child in list(parent):
            if child.get('{%s}node' % TOOLS) == 'remove':
                parent.remove(child)
    for e in app.iter():
        for attr in list(e.attrib):
            local = attr.split('}')[-1]
            if attr.startswith('{%s}' % TOOLS) or (attr.startswith('{%s}' % ANDROID) and local not in known):
                del e.attrib[attr]
    out = os.path.join(TARGET, 'manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    ET.ElementTree(app).write(out, encoding='utf-8', xml_declaration=True)
    return out


def read_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, symbols, keys, out_dir):
    by_type = {}
    for key in keys:
        if key in symbols:
            by_type.setdefault(key[0], []).append(key)
    lines = ['/* Generated by build/prepare_android.py from the linked resources. */',
             'package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        for key in sorted(by_type[rtype], key=lambda k: k[1]):
            jtype, value = symbols[key]
            if jtype == 'int[]':
                value = 'new int[] ' + value
            lines.append('        public static final %s %s = %s;' % (jtype, key[1], value))
        lines.append('    }')
    lines.append('}')
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def with_dropped_framework_attrs(symbols, lib):
    """The linked symbols, plus the framework attributes that a library's styleables name but that
    linking against Android 10 dropped (android:lStar, ...). The library's code reads their indices,
    and Robolectric's newer framework has the attributes; the resource files no longer set them."""
    def ids(key, table):
        return [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', table[key][1])]
    indices = [(k[1], int(v[1])) for k, v in lib.items() if k[0] == 'styleable' and v[0] == 'int']
    parents = {name.rsplit('_android_', 1)[0] for name, _ in indices
               if '_android_' in name and ('styleable', name) not in symbols}
    out = dict(symbols)
    for parent in parents:
        key = ('styleable', parent)
        if key not in lib or key not in symbols:
            continue
        members = [(name, i) for name, i in indices if name.startswith(parent + '_')]
        linked = ids(key, symbols)
        attr_id = {name: linked[int(symbols[('styleable', name)][1])] if ('styleable', name) in symbols
                   else ids(key, lib)[i] for name, i in members}
        merged = sorted(set(linked) | set(a for a in attr_id.values() if a))
        out[key] = ('int[]', '{ %s }' % ', '.join('0x%08x' % i for i in merged))
        for name, attr in attr_id.items():
            if attr:
                out[('styleable', name)] = ('int', str(merged.index(attr)))
    return out


def app_res():
    """src/main/res as aapt reads it: aapt predates navigation resources, so the graphs go in as xml
    resources (write_r names them R.navigation again) and @navigation/ references become @xml/; and
    as for the libraries, an id may be named before the view or destination that declares it."""
    src = os.path.join(ROOT, 'src', 'main', 'res')
    out = os.path.join(TARGET, 'res-app')
    shutil.rmtree(out, ignore_errors=True)
    graphs = set()
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        if rel.split(os.sep)[0].startswith('navigation'):
            rel = rel.replace('navigation', 'xml', 1)
            graphs.update(os.path.splitext(f)[0] for f in files)
        for fname in files:
            dest = os.path.join(out, rel, fname)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if fname.endswith('.xml'):
                text = open(os.path.join(dirpath, fname), encoding='utf-8').read()
                text = text.replace('@navigation/', '@xml/')
                if not rel.startswith('values'):
                    text = text.replace('"@id/', '"@+id/')
                open(dest, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(os.path.join(dirpath, fname), dest)
    return out, graphs


def link(args, libs):
    known = framework_attrs(args.framework)
    res, graphs = app_res()
    res_dirs = [res]
    for name, d, _ in libs:
        r = sanitized_res(name, d, known)
        if r:
            res_dirs.append(r)
    symbols_dir = os.path.join(TARGET, 'r-symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    os.makedirs(os.path.join(TARGET, 'aapt-gen'), exist_ok=True)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '24', '--target-sdk-version', '34',
           '-M', manifest(args.build_type, libs, known), '-I', args.framework,
           '-A', merged_assets(libs), '-F', apk, '--output-text-symbols', symbols_dir,
           '-J', os.path.join(TARGET, 'aapt-gen')]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    run(cmd)
    symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    for name in graphs:
        symbols[('navigation', name)] = symbols.pop(('xml', name))
    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    for package in APP_PACKAGES:
        write_r(package, symbols, symbols.keys(), r_dir)
    done = set(APP_PACKAGES)
    for name, d, package in libs:
        rtxt = os.path.join(d, 'R.txt')
        if package and package not in done and os.path.isfile(rtxt):
            lib = read_symbols(rtxt)
            write_r(package, with_dropped_framework_attrs(symbols, lib), lib.keys(), r_dir)
            done.add(package)
    config = os.path.join(TARGET, 'classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.join(TARGET, 'manifest', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(TARGET, 'merged-assets'))
        f.write('android_custom_package=net.brivovex\n')


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--build-type', default='release')
    parser.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    args = parser.parse_args()
    lay_out_sources()
    libs = aars()
    extract_classes(libs)
    link(args, libs)


if __name__ == '__main__':
    main()
