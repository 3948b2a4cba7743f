// Stand-in for the Firebase realtime server that the app's Firebase client talks to
// (the hosted service can't be had here): speaks its websocket protocol (v5) on
// localhost, holds the tree in memory, starting from a JSON data file, and answers
// listen, unlisten, set, update and onDisconnect writes, resolving {".sv":"timestamp"}
// to the server's time. GET /some/path.json answers the JSON under that path, as Firebase's
// REST API does.
// Usage: node firebase/server.js [data.json] [port]
'use strict';
const fs = require('fs');
const http = require('http');
const { WebSocketServer } = require('ws');

const file = process.argv[2];
const port = Number(process.argv[3] || 5000);
let root = file ? JSON.parse(fs.readFileSync(file, 'utf8')) : null;
const clients = new Set();

const split = (path) => path.split('/').filter((k) => k.length > 0);
const within = (inner, outer) => outer.every((k, i) => inner[i] === k);

function resolve(value, now) {
  if (value === null || typeof value !== 'object') return value;
  if (value['.sv'] === 'timestamp') return now;
  const out = {};
  for (const k of Object.keys(value)) {
    const v = resolve(value[k], now);
    if (v !== null && !(typeof v === 'object' && Object.keys(v).length === 0)) out[k] = v;
  }
  return Object.keys(out).length ? out : null;
}

function valueAt(keys) {
  let node = root;
  for (const k of keys) node = node !== null && typeof node === 'object' && k in node ? node[k] : null;
  return node;
}

function setAt(node, keys, value) {
  if (keys.length === 0) return value;
  const copy = node !== null && typeof node === 'object' ? { ...node } : {};
  const child = setAt(keys[0] in copy ? copy[keys[0]] : null, keys.slice(1), value);
  if (child === null) delete copy[keys[0]]; else copy[keys[0]] = child;
  return Object.keys(copy).length ? copy : null;
}

// Writes value at path and tells every listener whose path it touches.
function write(path, value) {
  const keys = split(path);
  root = setAt(root, keys, resolve(value, Date.now()));
  for (const client of clients) {
    for (const listen of client.listens) {
      const at = split(listen);
      if (within(keys, at)) push(client, keys, valueAt(keys));
      else if (within(at, keys)) push(client, at, valueAt(at));
    }
  }
}

function merge(path, children) {
  for (const child of Object.keys(children)) write(path + '/' + child, children[child]);
}

function push(client, keys, data) {
  send(client.socket, { t: 'd', d: { a: 'd', b: { p: keys.join('/'), d: data } } });
}

function send(socket, message) {
  socket.send(JSON.stringify(message));
}

function request(client, { r, a, b }) {
  const answer = (d) => send(client.socket, { t: 'd', d: { r, b: { s: 'ok', d } } });
  switch (a) {
    case 'q':
      client.listens.add(b.p);
      push(client, split(b.p), valueAt(split(b.p)));
      return answer({});
    case 'n': client.listens.delete(b.p); return answer({});
    case 'p': write(b.p, b.d); return answer('');
    case 'm': merge(b.p, b.d); return answer('');
    case 'o': client.onDisconnect.push(() => write(b.p, b.d)); return answer('');
    case 'om': client.onDisconnect.push(() => merge(b.p, b.d)); return answer('');
    default: return answer({});
  }
}

const httpServer = http.createServer((req, res) => {
  const path = decodeURIComponent(new URL(req.url, 'http://localhost').pathname).replace(/\.json$/, '');
  res.setHeader('Content-Type', 'application/json');
  res.end(JSON.stringify(valueAt(split(path))));
});
const server = new WebSocketServer({ server: httpServer });
server.on('connection', (socket, req) => {
  const client = { socket, listens: new Set(), onDisconnect: [] };
  clients.add(client);
  send(socket, { t: 'c', d: { t: 'h', d: { ts: Date.now(), v: '5', h: req.headers.host, s: String(Date.now()) } } });
  let frames = 0, pending = '';
  socket.on('message', (raw) => {
    const text = raw.toString();
    if (frames === 0 && /^\d{1,6}$/.test(text)) { frames = Number(text); pending = ''; return; }
    if (frames > 0) { pending += text; if (--frames > 0) return; }
    const message = JSON.parse(frames === 0 && pending ? pending : text);
    pending = '';
    if (message.t === 'd') request(client, message.d);
  });
  socket.on('close', () => {
    clients.delete(client);
    for (const op of client.onDisconnect) op();
  });
});
httpServer.listen(port, 'localhost', () => console.log('firebase server on localhost:' + port));
