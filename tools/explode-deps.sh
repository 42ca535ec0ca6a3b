#!/usr/bin/env bash
# Unpacks the served Android libraries that copy-dependencies put in TARGET/deps:
#  - the classes of each jar, and of each aar's classes.jar and libs/*.jar, into TARGET/classes
#    (SmartRefreshLayout's refresh-* aars jetified: tools/jetify.py);
#  - Robolectric's androidx.test monitor, as TARGET/test-lib/monitor.jar for the apps' tests;
#  - each aar's manifest, and its res if any, into TARGET/aar/<name>/, mended for Debian's aapt v1, which
#    can't read <id name="x"/> nor format= on android: attrs inside a declare-styleable.
set -euo pipefail
target=$1
classes=$target/classes
mkdir -p "$classes" "$target/aar"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
unjar() { unzip -qqo "$1" -d "$classes" -x 'META-INF/*' 'module-info.class' 2>&1 | { grep -v 'caution: excluded' >&2 || true; }; }
for f in "$target"/deps/*; do
    name=$(basename "$f")
    case "$name" in
    *.jar) unjar "$f" ;;
    monitor-*.aar)
        mkdir -p "$target/test-lib" && unzip -qqo "$f" classes.jar -d "$tmp" &&
            mv "$tmp/classes.jar" "$target/test-lib/monitor.jar" ;;
    *.aar)
        rm -rf "$tmp"/x && mkdir "$tmp"/x && unzip -qo "$f" -d "$tmp"/x
        case "$name" in
        refresh-*)  # SmartRefreshLayout's aars are built against android.support: jetified first
            unzip -qqo "$tmp"/x/classes.jar -d "$tmp"/x/classes && rm -rf "$tmp"/x/classes/META-INF && python3 "$(dirname "$0")/jetify.py" "$tmp"/x/classes &&
                cp -r "$tmp"/x/classes/. "$classes"/ ;;
        *) [ -f "$tmp"/x/classes.jar ] && unjar "$tmp"/x/classes.jar ;;
        esac
        for j in "$tmp"/x/libs/*.jar; do [ -f "$j" ] && unjar "$j"; done
        out=$target/aar/${name%.aar}
        rm -rf "$out" && mkdir -p "$out"
        cp "$tmp"/x/AndroidManifest.xml "$out"/
        # material: only its classes, which SmartRefreshLayout links (its res would need CardView's)
        if [ -d "$tmp"/x/res ] && [ -n "$(ls -A "$tmp"/x/res)" ] && [[ $name != material-* ]]; then
            cp -r "$tmp"/x/res "$out"/res
            find "$out"/res -name '*.xml' -path '*/values*' -exec perl -0pi -e \
                's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
                 s/(<declare-styleable.*?<\/declare-styleable>)/my $s = $1; $s =~ s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g; $s =~ s{<attr format="[^"]*"\s+(name="android:)}{<attr $1}g; $s/gse' {} +
        fi ;;
    esac
done
