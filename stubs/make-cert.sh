#!/bin/sh
# Makes the test TLS certificate of the iTunes search stand-in: OUTDIR/server.p12 (its key pair,
# CN and SAN itunes.apple.com) and OUTDIR/truststore.p12 (that certificate, trusted); password
# changeit. Does nothing when both exist.
set -e
out=${1:-target/stub-tls}
[ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
run() { log=$("$@" 2>&1) || { echo "$log" >&2; exit 1; }; }
run keytool -genkeypair -alias itunes -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=itunes.apple.com -ext san=dns:itunes.apple.com \
    -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit
run keytool -exportcert -alias itunes -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
run keytool -importcert -noprompt -alias itunes -file "$out/server.crt" \
    -storetype PKCS12 -keystore "$out/truststore.p12" -storepass changeit
rm "$out/server.crt"
