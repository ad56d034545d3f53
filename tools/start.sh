#!/usr/bin/env bash
# Starts the app here: builds, then runs StartApp (stub server from stubs/ on 127.0.0.1:18080, the launcher
# activity under Robolectric, the texts of the screen it reaches, a screenshot in target/screenshots/).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore no.calvadex.mobile.StartApp
