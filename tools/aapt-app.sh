#!/usr/bin/env bash
# The resource step of an app module: one aapt (v1) run over the app's res, the SDK's res and the
# res of every aar in android-deps (and the module's test res, if any), writing the resource table TARGET/resources.ap_ and the R
# sources into TARGET/generated-sources/r.
#   aapt-app.sh MODULE_DIR [EXTRA_R_PACKAGE...]
# Numeric ids in the committed R files (the module's and the SDK's R.java) keep their values: public.xml pins each of their
# resources (attr and styleable aside: aapt v1 only puts attr at type 0x01), a name that no res
# dir defines is skipped. No R is generated for a package whose R.java is committed.
set -euo pipefail
module=$(cd "$1" && pwd); shift
root=$(cd "$(dirname "$0")/.." && pwd)
mapfile -t committed_r < <(find "$module/src/main/java" "$root/sdk/src/main/java" -name R.java | sort)
target=$module/target
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
res=("$module/src/main/res" "$module/src/test/res" "$root/sdk/src/main/res")
packages=()
for aar in "$root"/android-deps/target/aar/*/; do
    [ -d "$aar/res" ] && res+=("$aar/res")
    packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | cut -d'"' -f2)")
done
packages+=("$@")
python3 "$root/tools/public_xml.py" "$target/public-res/values/public.xml" \
    --res "${res[@]}" --r "${committed_r[@]}"
committed=$(for r in "${committed_r[@]}"; do grep -m1 -o '^package [^;]*' "$r" | cut -d' ' -f2; done)
rm -rf "$gen" && mkdir -p "$gen"
args=(package -f -m --auto-add-overlay -M "$module/src/main/AndroidManifest.xml" -I "$framework"
      -J "$gen" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")")
for d in "${res[@]}" "$target/public-res"; do [ -d "$d" ] && args+=(-S "$d"); done
[ -d "$module/src/main/assets" ] && args+=(-A "$module/src/main/assets")
aapt "${args[@]}"
for p in $committed; do rm -f "$gen/${p//.//}/R.java"; done
