"""Recomputes build-excluded.txt: the source files that don't compile yet, found by compiling.

Starts from an empty list (or --keep: from the current one), compiles Kotlin then Java the way the build
does (kotlinc and javac from the local Maven repository, after a `mvn generate-sources` has filled
TARGET), and adds each file that reports an error, until both compile. Prints the files added and why.
Usage: python3 tools/update-excluded.py [--keep] [TARGET] [LIST]   (defaults: target, build-excluded.txt)
"""
import glob, os, re, shutil, subprocess, sys

args = [a for a in sys.argv[1:] if not a.startswith('--')]
target = os.path.abspath(args[0] if args else 'target')
list_file = args[1] if len(args) > 1 else 'build-excluded.txt'
m2 = os.path.expanduser('~/.m2/repository')

def jar(pattern):
    found = glob.glob(os.path.join(m2, '**', pattern), recursive=True)
    if not found:
        sys.exit('not in ~/.m2: ' + pattern)
    return found[0]

kotlinc_cp = ':'.join(jar(p) for p in ['kotlin-compiler-embeddable-2.4.21.jar', 'kotlin-stdlib-2.4.21.jar',
    'kotlin-script-runtime-2.4.21.jar', 'kotlin-reflect-1.6.10.jar', 'kotlin-daemon-embeddable-2.4.21.jar',
    'kotlinx-coroutines-core-jvm-1.8.0.jar', 'annotations-13.0.jar', 'kotlin-build-tools-api-2.4.21.jar'])
subprocess.run(['mvn', '-q', '-B', '-o', 'dependency:build-classpath', '-Dbuild.dir=' + target,
                '-Dmdep.outputFile=' + target + '/classpath.txt'], check=True)
cp = ':'.join(p for p in open(target + '/classpath.txt').read().strip().split(':') if p.endswith('.jar'))
cp += ':' + target + '/aar-classes'  # the AARs' classes alone (prepare-sources.sh)
roots = ['stubs/java', target + '/generated-sources/r', target + '/generated-sources/proto']
all_files = sorted(os.path.relpath(os.path.join(d, f)) for d, _, fs in os.walk('src/main/java') for f in fs
                   if f.endswith(('.java', '.kt')))
test_files = sorted(os.path.relpath(os.path.join(d, f)) for d, _, fs in os.walk('src/test/java') for f in fs
                    if f.endswith('.java'))
excluded = set(l.strip() for l in open(list_file) if l.strip()) if '--keep' in sys.argv else set()
# The first commit's androidx R classes duplicate those that aapt writes: always out.
excluded |= {f for f in all_files if f.startswith('src/main/java/androidx/') and f.endswith('/R.java')}
work = target + '/exclude-check'
err_file = re.compile(r'^(?:%s/)?(\S+?\.(?:java|kt)):\d+(?::\d+)?: error:' % re.escape(os.getcwd()))

def failing(log):
    files = {}
    for line in log.splitlines():
        m = err_file.match(line)
        if m:
            files.setdefault(os.path.relpath(m.group(1)), line)
    if len(files) <= 40:  # the first failures are the ones to mend: show them
        for line in files.values():
            print('   ', line[:300], flush=True)
    return set(files)

def link_tree(src):
    shutil.rmtree(src, ignore_errors=True)
    for f in all_files:
        if f not in excluded:
            os.makedirs(os.path.dirname(os.path.join(src, f[len('src/main/java/'):])), exist_ok=True)
            os.link(f, os.path.join(src, f[len('src/main/java/'):]))


def check(bad, log, tool):
    outside = [f for f in bad if not f.startswith('src/main/java/')]
    if outside or (log and not bad):
        sys.exit('%s failed outside src/main/java: %s\n%s' % (tool, outside, log[:3000]))


src = work + '/src'
for round_no in range(1, 100):
    # Kotlin first (it reads the Java sources); then javac, again and again on the Kotlin classes,
    # until the Java side compiles; then Kotlin once more, since a Java file left out may break it.
    shutil.rmtree(work, ignore_errors=True)
    link_tree(src)
    kt = subprocess.run(['java', '-Xmx6g', '-Xss8m', '-cp', kotlinc_cp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                         '-d', work + '/kt', '-cp', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
                         src] + roots, capture_output=True, text=True)
    log = (kt.stdout + kt.stderr).replace(os.path.abspath(src) + '/', 'src/main/java/')
    bad = failing(log)
    check(bad, log if kt.returncode else '', 'kotlinc')
    print('round %d: kotlin, %d files fail' % (round_no, len(bad)), flush=True)
    if bad:
        excluded |= bad
        continue
    java_excluded = 0
    while True:
        link_tree(src)
        srcs = [os.path.join(d, f) for r in [src] + roots for d, _, fs in os.walk(r) for f in fs if f.endswith('.java')]
        open(work + '/srcs.txt', 'w').write('\n'.join(srcs))
        shutil.rmtree(work + '/jc', ignore_errors=True)
        jc = subprocess.run(['javac', '-J-Xmx6g', '-J-Xss8m', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                             '-Xmaxerrs', '100000', '-implicit:none', '-d', work + '/jc', '-cp', cp + ':' + work + '/kt',
                             '@' + work + '/srcs.txt'], capture_output=True, text=True)
        log = (jc.stdout + jc.stderr).replace(src + '/', 'src/main/java/')
        bad = failing(log)
        check(bad, log if jc.returncode else '', 'javac')
        print('round %d: java, %d files fail' % (round_no, len(bad)), flush=True)
        if not bad:
            break
        excluded |= bad
        java_excluded += len(bad)
    if not java_excluded:
        break
# Then the tests (and the stand-in servers) against what compiled.
while True:
    tests = [f for f in test_files if f not in excluded] + [os.path.join(d, f) for d, _, fs in os.walk('stubs/server')
                                                             for f in fs if f.endswith('.java')]
    open(work + '/tests.txt', 'w').write('\n'.join(tests))
    shutil.rmtree(work + '/tc', ignore_errors=True)
    tc = subprocess.run(['javac', '-J-Xmx4g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                         '-d', work + '/tc', '-cp', ':'.join([cp, work + '/jc', work + '/kt', target + '/test-classes']),
                         '@' + work + '/tests.txt'], capture_output=True, text=True)
    log = tc.stdout + tc.stderr
    bad = {f for f in failing(log)}
    if [f for f in bad if not f.startswith('src/test/java/')] or (tc.returncode and not bad):
        sys.exit('tests failed outside src/test/java:\n' + log[:3000])
    print('tests: %d files fail' % len(bad), flush=True)
    if not bad:
        break
    excluded |= bad
open(list_file, 'w').write(''.join(f + '\n' for f in sorted(excluded)))
print('%d of %d files excluded' % (len(excluded), len(all_files) + len(test_files)))
