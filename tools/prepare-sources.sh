#!/usr/bin/env bash
# Runs in generate-sources: puts the AARs' classes on the class path, links the resources with
# Debian's aapt (R for the app and every library package), compiles the .proto schemas, and copies
# src/main/java and src/test/java less the files named in build-excluded.txt into target/src-filtered
# and target/test-filtered.
# Usage: prepare-sources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1; framework=$2; base=$(pwd)

# 1. AARs: classes.jar and libs/*.jar into the class directories, res/ copied for aapt.
unpack() {  # aar-dir classes-dir
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar); dir=$target/aapt/aar/$name
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir"; mkdir -p "$dir" "$2"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]  # 11: no META-INF to leave out
      # Kotlin finds a library's top-level functions (e.g. View.isGone) through its module file.
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]
    done
    touch "$dir/.done"
  done
}
unpack "$target/aar" "$target/aar-classes"
mkdir -p "$target/classes"; cp -ru "$target/aar-classes/." "$target/classes/"
unpack "$target/aar-test" "$target/test-classes"

# 2. Library res/ rewritten for aapt v1, then one aapt call (app res first: the leftmost -S wins).
rm -rf "$target/aapt/res"; mkdir -p "$target/aapt/res"
packages=(com.talvavia.ui com.talvavia.emoji com.talvavia.encrypt com.talvavia.network com.talvavia.werewolf
          com.talvavia.lib.linkedme cn.jpush.client.android com.qiyukf.unicorn com.zhihu.matisse)
sargs=(-S "${APP_RES:-src/main/res}")
for dir in "$target"/aapt/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$target/aapt/res/$name"
  sargs+=(-S "$target/aapt/res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
python3 "$base/tools/aapt-rewrite.py" "$target/aapt/res" "$framework"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${sargs[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/aapt/resources.ap_"

# 3. Protobuf schemas.
rm -rf "$target/generated-sources/proto"; mkdir -p "$target/generated-sources/proto"
if [ -d src/main/proto ] && [ -n "$(find src/main/proto -name '*.proto')" ]; then
  chmod +x "$target/protoc/protoc"
  "$target/protoc/protoc" -Isrc/main/proto -I"$target/protoc/include" --java_out="$target/generated-sources/proto" $(find src/main/proto -name '*.proto')
fi

# 4. The sources less the files that don't compile yet (build-excluded.txt, paths from the repo root;
#    EXCLUDED_LIST names another list).
filter() {  # source-dir copy-dir
  rm -rf "$2"; mkdir -p "$2"; [ -d "$1" ] || return 0
  (cd "$1" && tar -cf - --exclude-from=<(sed -n "s|^$1/||p" "${EXCLUDED_LIST:-$base/build-excluded.txt}") .) | tar -xf - -C "$2"
}
filter src/main/java "$target/src-filtered"
filter src/test/java "$target/test-filtered"
