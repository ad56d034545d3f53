#!/bin/bash
# Fast compile check outside Maven (run at the project root after one `mvn -DskipTests package`): compiles what the
# build would, less build-excluded.txt, plus the files named (paths relative to src/main/java).
# env R=1 regenerates app R.java
set -u
W=$(pwd); K=/tmp/kc.$(basename "$W"); mkdir -p $K; O=$K/out; rm -rf $O; mkdir -p $O/classes
M=~/.m2/repository
if [ "${R:-0}" = 1 ] || [ ! -f $K/gen/no/fylkestrafikk/tromsbillett/R.java ]; then
  rm -rf $K/gen; mkdir -p $K/gen
  RES=(); for d in target/aapt/res/*/; do RES+=(-S "$d"); done
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $K/gen >$K/aapt.log 2>&1 || { cat $K/aapt.log; exit 1; }
fi
K=$K python3 - "$@" <<'PY'
import os,sys
skip={l.strip() for l in open('build-excluded.txt') if l.strip() and not l.startswith('#')}
extra=set(a.replace('src/main/java/','') for a in sys.argv[1:])
skip-=extra
out=[]
for root,_,files in os.walk('src/main/java'):
    for f in files:
        rel=os.path.relpath(os.path.join(root,f),'src/main/java')
        if rel not in skip: out.append(os.path.join(root,f))
for root,_,files in os.walk('stubs/android') if os.path.isdir('stubs/android') else []:
    for f in files: out.append(os.path.join(root,f))
out.append(os.environ['K']+'/gen/no/fylkestrafikk/tromsbillett/R.java')
open(os.environ['K']+'/srcs.txt','w').write('\n'.join(out)+'\n')
PY
CP=target/classes:$(cat target/test-classpath.txt)
KC=$M/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$M/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:/root/.m2/repository/org/jetbrains/annotations/13.0/annotations-13.0.jar
if grep -q '\.kt$' $K/srcs.txt; then
java -Xmx4g -cp $KC org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
 -Xplugin=$M/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/2.2.21/kotlin-compose-compiler-plugin-embeddable-2.2.21.jar \
 -Xplugin=$M/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.2.21/kotlin-parcelize-compiler-2.2.21.jar \
 -cp $CP -d $O/classes @$K/srcs.txt > $K/kotlin.log 2>&1
KRC=$?
grep -E "^(error|e):|error:" $K/kotlin.log | head -${N:-80}
[ $KRC != 0 ] && { echo "KOTLIN FAILED ($(grep -c 'error' $K/kotlin.log) errors)"; exit 1; }
fi
grep '\.java$' $K/srcs.txt > $K/jsrcs.txt
javac -nowarn -proc:none -Xmaxerrs 500 -encoding UTF-8 -d $O/classes -cp $O/classes:$CP @$K/jsrcs.txt > $K/javac.log 2>&1
JRC=$?
grep -E "error:" $K/javac.log | head -${N:-80}
[ $JRC != 0 ] && { echo "JAVAC FAILED ($(grep -c 'error:' $K/javac.log) errors)"; exit 1; }
echo OK
